package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.dialog.DayPickerDialog;


/**
 * Day-picker callback; it passes the year, month and day strings unchanged to reloadYearMonthDay
 * and does no parsing or validation here.
 */
final class DailyReconciliationDateTimeListener implements DayPickerDialog.OnTimeListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationDateTimeListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static DayPickerDialog.OnTimeListener lambdaFactory$(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationDateTimeListener(activity));
	}

	@Override
	public void onTime(String year, String month, String day) {
        this.activity.reloadYearMonthDay(year, month, day);
    }
}
