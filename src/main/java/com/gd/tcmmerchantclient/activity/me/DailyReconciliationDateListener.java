/*
 * Adapts MonthPickerDialog's selection callback to the reconciliation screen, handing the picked
 * year and month to the activity captured at creation.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;


final class DailyReconciliationDateListener implements MonthPickerDialog.OnTimeSelectListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationDateListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static MonthPickerDialog.OnTimeSelectListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationDateListener(activity));
	}

	@Override
	public void onTime(String year, String month) {
        // Both strings go through unchanged, with no parsing here.
        this.activity.setYearMonth(year, month);
    }
}
