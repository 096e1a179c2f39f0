/*
 * Rx error callback that hands the received Throwable to a static handler on
 * GoodsClassifyActivity; it keeps no state, so one shared instance serves every subscription.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class GoodsClassifyErrorAction2 implements Action1 {
    private static final GoodsClassifyErrorAction2 INSTANCE;

    static {
        INSTANCE = new GoodsClassifyErrorAction2();
    }

    private GoodsClassifyErrorAction2() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException if a non-Throwable is passed.
        GoodsClassifyActivity.onCategoriesLoadError((Throwable) obj);
    }
}
