package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

/**
 * Despite the submit name, this calls the cancel handler. The ok handler is bound by the view
 * listener.
 */
final class TraceSubmitClickListener implements View.OnClickListener {
    private final TraceActivity activity;

    private TraceSubmitClickListener(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static View.OnClickListener create(TraceActivity traceActivity) {
        TraceSubmitClickListener traceSubmitClickListener = new TraceSubmitClickListener(traceActivity);
        return traceSubmitClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onCancelClicked(view);
    }
}
