package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


/**
 * Click listener that calls showMonthPicker and forwards the tapped view; each factory call builds
 * a new instance.
 */
final class DailySettlementClickB implements View.OnClickListener {
	private final DailySettlementActivity activity;

	private DailySettlementClickB(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(DailySettlementActivity activity) {
		return  (new DailySettlementClickB(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.showMonthPicker(view);
    }
}
