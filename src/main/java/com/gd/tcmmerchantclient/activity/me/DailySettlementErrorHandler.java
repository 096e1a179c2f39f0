/*
 * An RxJava error action that passes each received error to the settlement activity's
 * onMoreBillsError, bound to one activity at creation.
 */
package com.gd.tcmmerchantclient.activity.me;


final class DailySettlementErrorHandler implements rx.functions.Action1 {
	private final DailySettlementActivity activity;

	private DailySettlementErrorHandler(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(DailySettlementActivity activity) {
		return  (new DailySettlementErrorHandler(activity));
	}

	@Override
	public void call(Object throwable) {
        // The item is cast to Throwable; any other type fails the cast.
        this.activity.onMoreBillsError((Throwable) throwable);
    }
}
