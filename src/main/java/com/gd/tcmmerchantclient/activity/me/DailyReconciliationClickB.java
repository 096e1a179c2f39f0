package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


/**
 * Click listener that routes taps to DailyReconciliationActivity.onWalletClick; each
 * create call builds a fresh instance.
 */
final class DailyReconciliationClickB implements View.OnClickListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationClickB(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationClickB(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.onWalletClick(view);
    }
}
