package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Single shared instance. The error is cast to Throwable and passed to a static handler.
 */
final class PriceAdjustErrorAction implements Action1 {
    private static final PriceAdjustErrorAction INSTANCE;

    static {
        INSTANCE = new PriceAdjustErrorAction();
    }

    private PriceAdjustErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        PriceAdjustMentActivity.onPriceAdjustError((Throwable) obj);
    }
}
