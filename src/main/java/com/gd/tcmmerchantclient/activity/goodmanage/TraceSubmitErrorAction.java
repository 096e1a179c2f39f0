/*
 * Error callback for RxJava subscriptions. It casts the item to Throwable and hands it to the
 * static TraceActivity.onSubmitError, so it holds no activity reference.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

/**
 * Shared stateless instance for submit errors.
 */
final class TraceSubmitErrorAction implements Action1 {
    private static final TraceSubmitErrorAction INSTANCE = new TraceSubmitErrorAction();

    private TraceSubmitErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        TraceActivity.onSubmitError((Throwable) obj);
    }
}
