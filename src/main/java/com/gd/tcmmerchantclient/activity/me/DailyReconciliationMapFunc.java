/*
 * An RxJava Func1 that maps each emitted item to whatever the activity's isTimeLoaded returns for
 * it.
 */
package com.gd.tcmmerchantclient.activity.me;


final class DailyReconciliationMapFunc implements rx.functions.Func1 {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationMapFunc(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Func1 create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationMapFunc(activity));
	}

	@Override
	public Object call(Object value) {
        // Items are cast to Void, so only null passes.
        return this.activity.isTimeLoaded((Void) value);
    }
}
