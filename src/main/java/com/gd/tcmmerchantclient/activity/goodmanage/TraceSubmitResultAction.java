/*
 * RxJava Action1 that passes each emitted AcceptOrderList to TraceActivity.onAcceptOrderResult, on
 * the thread that delivers the item.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class TraceSubmitResultAction implements Action1 {
    private final TraceActivity activity;

    private TraceSubmitResultAction(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static Action1 create(TraceActivity traceActivity) {
        return new TraceSubmitResultAction(traceActivity);
    }

    @Override
    public void call(Object obj) {
        // An item of another type throws ClassCastException here; null is passed on unchanged.
        this.activity.onAcceptOrderResult((AcceptOrderList) obj);
    }
}
