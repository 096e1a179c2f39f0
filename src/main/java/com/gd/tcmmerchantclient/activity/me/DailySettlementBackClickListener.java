/*
 * Forwards a view click, with the clicked view, to DailySettlementActivity.onBackClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class DailySettlementBackClickListener implements View.OnClickListener {
	private final DailySettlementActivity activity;

	private DailySettlementBackClickListener(DailySettlementActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new listener; the private constructor leaves this as the only way to
	 * make one.
	 */
	public static View.OnClickListener create(DailySettlementActivity activity) {
		return  (new DailySettlementBackClickListener(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
