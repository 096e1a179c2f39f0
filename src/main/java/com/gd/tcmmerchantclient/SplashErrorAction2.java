/*
 * Stateless RxJava error callback, shared as one instance, that casts the received object to
 * Throwable and passes it to Splash.handleError.
 */
package com.gd.tcmmerchantclient;

import rx.functions.Action1;

final class SplashErrorAction2 implements Action1 {
    private static final SplashErrorAction2 INSTANCE = new SplashErrorAction2();

    private SplashErrorAction2() {

    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;

        Splash.handleError(throwable);
    }
}
