/*
 * Forwards clicks to TraceActivity.onCancelClicked and passes the clicked view through. create
 * builds a new listener per call, and each listener keeps its activity referenced while it is
 * attached.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

/**
 * Calls the cancel handler. The ok handler is bound by TraceOkClickListener.
 */
final class TraceCancelClickListener implements View.OnClickListener {
    private final TraceActivity activity;

    private TraceCancelClickListener(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static View.OnClickListener create(TraceActivity traceActivity) {
        return new TraceCancelClickListener(traceActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCancelClicked(view);
    }
}
