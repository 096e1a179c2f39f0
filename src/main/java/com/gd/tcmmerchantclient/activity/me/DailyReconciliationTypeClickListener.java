/*
 * Forwards a view click to DailyReconciliationActivity.showTypePopup, passing the clicked view.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class DailyReconciliationTypeClickListener implements View.OnClickListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationTypeClickListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new listener bound to the given activity.
	 */
	public static View.OnClickListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationTypeClickListener(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.showTypePopup(view);
    }
}
