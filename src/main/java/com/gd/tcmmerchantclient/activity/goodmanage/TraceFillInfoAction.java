/*
 * RxJava Action1 that hands each emitted AutoTrace to TraceActivity.fillTraceInfo.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.AutoTrace;

import rx.functions.Action1;

final class TraceFillInfoAction implements Action1 {
    private final TraceActivity activity;

    private TraceFillInfoAction(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static Action1 create(TraceActivity traceActivity) {
        return new TraceFillInfoAction(traceActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 receives an Object, so the cast to AutoTrace throws ClassCastException
        // for any other type.
        this.activity.fillTraceInfo((AutoTrace) obj);
    }
}
