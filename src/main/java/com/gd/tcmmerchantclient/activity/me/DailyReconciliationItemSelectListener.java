package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.popupwindow.DatePeriodPopup;


/**
 * Period-selection callback from DatePeriodPopup; the chosen item string goes straight to
 * setTimeType, with no check here for null or unknown values.
 */
final class DailyReconciliationItemSelectListener implements DatePeriodPopup.PeriodSelectListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationItemSelectListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static DatePeriodPopup.PeriodSelectListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationItemSelectListener(activity));
	}

	@Override
	public void itemClick(String item) {
        this.activity.setTimeType(item);
    }
}
