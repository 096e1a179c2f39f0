/*
 * RadioGroup listener that passes the group and the newly checked button id to TraceActivity's
 * onTraceTypeChanged.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.widget.RadioGroup;

final class TraceCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final TraceActivity activity;

    private TraceCheckedChangeListener(TraceActivity traceActivity) {
        this.activity = traceActivity;
    }

    public static RadioGroup.OnCheckedChangeListener create(TraceActivity traceActivity) {
        return new TraceCheckedChangeListener(traceActivity);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The value i is the checked button's view id, not an index, and RadioGroup reports -1
        // when the selection is cleared.
        this.activity.onTraceTypeChanged(radioGroup, i);
    }
}
