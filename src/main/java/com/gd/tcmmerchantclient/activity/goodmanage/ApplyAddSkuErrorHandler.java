package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Stateless error callback returned as one shared instance; non-Throwable values fail the cast.
 */
final class ApplyAddSkuErrorHandler implements Action1 {

    private static final ApplyAddSkuErrorHandler INSTANCE = new ApplyAddSkuErrorHandler();

    private ApplyAddSkuErrorHandler() {
    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ApplyAddSkuActivity.access$5200((Throwable) o);
    }
}
