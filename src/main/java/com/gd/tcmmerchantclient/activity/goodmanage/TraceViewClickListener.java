package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

/**
 * Calls the ok handler, while the submit listener calls cancel. Check both before rebinding
 * buttons.
 */
final class TraceViewClickListener implements View.OnClickListener {
    private final TraceActivity activity;

    private TraceViewClickListener(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static View.OnClickListener create(TraceActivity traceActivity) {
        TraceViewClickListener traceViewClickListener = new TraceViewClickListener(traceActivity);
        return traceViewClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onOkClicked(view);
    }
}
