package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Shared stateless instance; every value must be a Throwable or the cast throws.
 */
final class ApplyAddSkuErrorSubscriber implements Action1 {

    private static final ApplyAddSkuErrorSubscriber INSTANCE = new ApplyAddSkuErrorSubscriber();

    private ApplyAddSkuErrorSubscriber() {
    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ApplyAddSkuActivity.access$5400((Throwable) o);
    }
}
