/*
 * Click handler that forwards every click, with its view, to onBackClick of the
 * DailyReconciliationActivity it was built with.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class DailyReconciliationClickListener implements View.OnClickListener {
    private final DailyReconciliationActivity activity;

    private DailyReconciliationClickListener(DailyReconciliationActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(DailyReconciliationActivity activity) {
        return new DailyReconciliationClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
