package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


/**
 * Click listener that routes taps to onWalletClick on the settlement activity; the clicked view is
 * forwarded untouched.
 */
final class DailySettlementClickA implements View.OnClickListener {
	private final DailySettlementActivity activity;

	private DailySettlementClickA(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(DailySettlementActivity activity) {
		return  (new DailySettlementClickA(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.onWalletClick(view);
    }
}
