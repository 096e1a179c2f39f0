package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Holds no activity reference, so one static instance serves all subscriptions; values must be
 * Throwable.
 */
final class SavaUpdataGoodErrorSubscriber implements Action1 {

    private static final SavaUpdataGoodErrorSubscriber INSTANCE = new SavaUpdataGoodErrorSubscriber();

    private SavaUpdataGoodErrorSubscriber() {
    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddGoodActivity.access$5800((Throwable) o);
    }
}
