/*
 * Shared stateless Rx error callback that forwards the Throwable to TraceActivity's static
 * onLatestStockError.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class TraceErrorAction implements Action1 {
    private static final TraceErrorAction INSTANCE;

    static {
        INSTANCE = new TraceErrorAction();
    }

    private TraceErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // The cast fails for non-Throwable input.
        TraceActivity.onLatestStockError((Throwable) obj);
    }
}
