/*
 * Stateless RxJava error callback, shared as one instance from create(), that casts each value it
 * receives to Throwable and passes it to MyApplication.showConnectError.
 */
package com.gd.tcmmerchantclient;


import rx.functions.Action1;

final class ApplicationErrorAction implements Action1 {
    private static final ApplicationErrorAction INSTANCE = new ApplicationErrorAction();

    private ApplicationErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        MyApplication.showConnectError((Throwable) o);
    }
}
