package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Stateless error callback shared as one instance; values must be Throwable.
 */
final class AddGoodErrorHandler implements Action1 {

    private static final AddGoodErrorHandler INSTANCE = new AddGoodErrorHandler();

    private AddGoodErrorHandler() {
    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddGoodActivity.access$6100((Throwable) o);
    }
}
