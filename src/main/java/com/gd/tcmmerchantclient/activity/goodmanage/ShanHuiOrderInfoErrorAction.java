/*
 * Shared stateless Rx error callback that forwards the Throwable to ShanHuiOrderInfoActivity's
 * static onOrderInfoError.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class ShanHuiOrderInfoErrorAction implements Action1 {
    private static final ShanHuiOrderInfoErrorAction INSTANCE;

    static {
        INSTANCE = new ShanHuiOrderInfoErrorAction();
    }

    private ShanHuiOrderInfoErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument makes this cast throw.
        ShanHuiOrderInfoActivity.onOrderInfoError((Throwable) obj);
    }
}
