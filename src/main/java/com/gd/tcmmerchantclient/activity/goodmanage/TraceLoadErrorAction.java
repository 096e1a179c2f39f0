/*
 * Shared stateless Rx error callback that forwards the Throwable to TraceActivity's static
 * onSubmitError.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class TraceLoadErrorAction implements Action1 {
    private static final TraceLoadErrorAction INSTANCE;

    static {
        INSTANCE = new TraceLoadErrorAction();
    }

    private TraceLoadErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // The handler here is onSubmitError, not the onLatestStockError that TraceErrorAction
        // uses.
        TraceActivity.onSubmitError((Throwable) obj);
    }
}
