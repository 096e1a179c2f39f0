/*
 * An RxJava Action1 that hands each emitted item to the activity's onCalendarClick, bound to one
 * activity at creation.
 */
package com.gd.tcmmerchantclient.activity.me;


final class DailyReconciliationVoidAction implements rx.functions.Action1 {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationVoidAction(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationVoidAction(activity));
	}

	@Override
	public void call(Object value) {
        // The cast to Void lets only null through.
        this.activity.onCalendarClick((Void) value);
    }
}
