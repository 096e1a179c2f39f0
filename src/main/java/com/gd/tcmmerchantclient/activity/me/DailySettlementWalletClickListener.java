/*
 * Forwards a view click, with the clicked view, to DailySettlementActivity.onWalletClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class DailySettlementWalletClickListener implements View.OnClickListener {
	private final DailySettlementActivity activity;

	private DailySettlementWalletClickListener(DailySettlementActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new listener; the private constructor leaves this as the only way to
	 * make one.
	 */
	public static View.OnClickListener create(DailySettlementActivity activity) {
		return  (new DailySettlementWalletClickListener(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.onWalletClick(view);
    }
}
