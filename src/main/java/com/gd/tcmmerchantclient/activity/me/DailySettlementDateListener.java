/*
 * Adapts MonthPickerDialog's selection callback to the settlement screen, handing the picked year
 * and month to setMonth on the activity captured at creation.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;


final class DailySettlementDateListener implements MonthPickerDialog.OnTimeSelectListener {
	private final DailySettlementActivity activity;

	private DailySettlementDateListener(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static MonthPickerDialog.OnTimeSelectListener create(DailySettlementActivity activity) {
		return  (new DailySettlementDateListener(activity));
	}

	@Override
	public void onTime(String year, String month) {
        // Strings pass through unchanged and unchecked.
        this.activity.setMonth(year, month);
    }
}
