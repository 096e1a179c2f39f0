/*
 * Bridges a PopupWindow's dismiss event to the reconciliation activity so that resetArrow runs
 * whenever the popup closes.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.widget.PopupWindow;


final class DailyReconciliationDismissListener implements PopupWindow.OnDismissListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationDismissListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a new listener bound to the given activity.
	 */
	public static PopupWindow.OnDismissListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationDismissListener(activity));
	}

	@Override
	public void onDismiss() {
        this.activity.resetArrow();
    }
}
