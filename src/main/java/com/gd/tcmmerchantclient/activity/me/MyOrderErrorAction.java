package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

/**
 * One shared stateless instance. Errors go to the static MyOrderActivity.handleError.
 */
final class MyOrderErrorAction implements Action1 {
    private static final MyOrderErrorAction instance = new MyOrderErrorAction();

    private MyOrderErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        MyOrderActivity.handleError((java.lang.Throwable) error);
    }
}
