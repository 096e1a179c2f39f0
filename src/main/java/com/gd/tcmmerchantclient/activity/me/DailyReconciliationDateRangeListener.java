package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.dialog.DateSelectDialog;


/**
 * Date-select dialog callback; it calls setYearMonthDay rather than reloadYearMonthDay and passes
 * the three strings through without parsing them.
 */
final class DailyReconciliationDateRangeListener implements DateSelectDialog.OnTimeListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationDateRangeListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static DateSelectDialog.OnTimeListener lambdaFactory$(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationDateRangeListener(activity));
	}

	@Override
	public void onTime(String year, String month, String day) {
        this.activity.setYearMonthDay(year, month, day);
    }
}
