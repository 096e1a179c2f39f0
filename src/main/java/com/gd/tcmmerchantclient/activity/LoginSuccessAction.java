/*
 * Rx success callback for login. It keeps the account and password captured when the request was
 * made. When the LoginBean arrives, it passes all three to the bound LoginActivity's
 * onLoginResult, so the result is handled together with the exact credentials that were sent.
 */
package com.gd.tcmmerchantclient.activity;

import com.gd.tcmmerchantclient.entity.LoginBean;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1<LoginBean> {

    private final LoginActivity activity;
    private final String account;
    private final String password;

    private LoginSuccessAction(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    public static Action1<LoginBean> create(LoginActivity activity, String account, String password) {
        return new LoginSuccessAction(activity, account, password);
    }

    @Override
    public void call(LoginBean loginBean) {
        activity.onLoginResult(account, password, loginBean);
    }
}
