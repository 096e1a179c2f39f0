package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Shared stateless error callback; each value is cast to Throwable before being passed on.
 */
final class SavaUpdataGoodErrorHandler implements Action1 {

    private static final SavaUpdataGoodErrorHandler INSTANCE = new SavaUpdataGoodErrorHandler();

    private SavaUpdataGoodErrorHandler() {
    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddGoodActivity.access$5500((Throwable) o);
    }
}
