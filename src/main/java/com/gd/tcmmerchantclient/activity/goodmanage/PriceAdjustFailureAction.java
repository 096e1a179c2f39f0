package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Stateless singleton. Unlike the error action, it calls the failure handler.
 */
final class PriceAdjustFailureAction implements Action1 {
    private static final PriceAdjustFailureAction INSTANCE;

    static {
        INSTANCE = new PriceAdjustFailureAction();
    }

    private PriceAdjustFailureAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        PriceAdjustMentActivity.onPriceAdjustFailure((Throwable) obj);
    }
}
