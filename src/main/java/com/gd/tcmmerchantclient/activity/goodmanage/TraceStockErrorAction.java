package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Shared stateless instance for errors while loading the latest trace info.
 */
final class TraceStockErrorAction implements Action1 {
    private static final TraceStockErrorAction INSTANCE = new TraceStockErrorAction();

    private TraceStockErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        TraceActivity.onLatestStockError((Throwable) obj);
    }
}
