/*
 * Sends each click, with the clicked view, to TraceActivity.onOkClicked. Instances come only from
 * create, one per call, and each holds the TraceActivity it was given.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

/**
 * Calls the ok handler; TraceCancelClickListener calls cancel.
 */
final class TraceOkClickListener implements View.OnClickListener {
    private final TraceActivity activity;

    private TraceOkClickListener(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static View.OnClickListener create(TraceActivity traceActivity) {
        return new TraceOkClickListener(traceActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onOkClicked(view);
    }
}
