/*
 * Shared, stateless Rx error callback. Its single instance sends every Throwable to the static
 * FindPWDActivity.onServerError and holds no activity reference.
 */
package com.gd.tcmmerchantclient.activity;

import rx.functions.Action1;

final class FindPwdToastErrorAction implements Action1<Throwable> {

    private static final FindPwdToastErrorAction instance = new FindPwdToastErrorAction();
    private FindPwdToastErrorAction () {}

    public static Action1<Throwable> create() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        FindPWDActivity.onServerError(throwable);
    }

}
