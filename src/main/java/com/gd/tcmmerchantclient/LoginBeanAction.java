/*
 * Rx Action1 bound to a MyApplication that casts each emitted value to LoginBean and passes it to
 * saveLoginInfo; a value of any other type makes the cast throw ClassCastException.
 */
package com.gd.tcmmerchantclient;

import com.gd.tcmmerchantclient.entity.LoginBean;


import rx.functions.Action1;

final class LoginBeanAction implements Action1 {
    private final MyApplication application;

    private LoginBeanAction(MyApplication i_application) {
        this.application = i_application;
    }

    public static Action1 create(MyApplication application) {
        return new LoginBeanAction(application);
    }

    @Override
    public void call(Object o) {
        this.application.saveLoginInfo((LoginBean) o);
    }
}
