/*
 * Stateless Rx callback, shared as one instance, that forwards a Throwable to
 * GoodsClassifyActivity's static onSpuLoadError.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class GoodsClassifyFailureAction implements Action1 {
    private static final GoodsClassifyFailureAction INSTANCE;

    static {
        INSTANCE = new GoodsClassifyFailureAction();
    }

    private GoodsClassifyFailureAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // Any non-Throwable argument makes this cast throw.
        GoodsClassifyActivity.onSpuLoadError((Throwable) obj);
    }
}
