package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.dialog.WeekTimePickerDialog;


/**
 * Week-picker callback; it passes the year, month and week strings unchanged to reloadYearMonthDay
 * and does no parsing or validation here.
 */
final class DailyReconciliationDateTimeListener implements WeekTimePickerDialog.OnTimeSelectListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationDateTimeListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static WeekTimePickerDialog.OnTimeSelectListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationDateTimeListener(activity));
	}

	@Override
	public void onTime(String year, String month, String day) {
        this.activity.reloadYearMonthDay(year, month, day);
    }
}
