package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


/**
 * Click listener that routes taps to DailyReconciliationActivity.onWalletClick; each
 * create call builds a fresh instance.
 */
final class DailyReconciliationWalletClickListener implements View.OnClickListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationWalletClickListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationWalletClickListener(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.onWalletClick(view);
    }
}
