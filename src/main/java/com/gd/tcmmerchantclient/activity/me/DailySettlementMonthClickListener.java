/*
 * Forwards a view click, with the clicked view, to DailySettlementActivity.showMonthPicker.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class DailySettlementMonthClickListener implements View.OnClickListener {
	private final DailySettlementActivity activity;

	private DailySettlementMonthClickListener(DailySettlementActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new listener; the private constructor leaves this as the only way to
	 * make one.
	 */
	public static View.OnClickListener create(DailySettlementActivity activity) {
		return  (new DailySettlementMonthClickListener(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.showMonthPicker(view);
    }
}
