/*
 * Adapts DayTimeDialog's selection callback to the reconciliation screen, handing the picked year,
 * month and day to the activity captured at creation.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.dialog.DayTimeDialog;


final class DailyReconciliationDateRangeListener implements DayTimeDialog.OnTimeSelectListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationDateRangeListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static DayTimeDialog.OnTimeSelectListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationDateRangeListener(activity));
	}

	@Override
	public void onTime(String year, String month, String day) {
        // The three strings pass through as given, unparsed and unchecked.
        this.activity.setYearMonthDay(year, month, day);
    }
}
