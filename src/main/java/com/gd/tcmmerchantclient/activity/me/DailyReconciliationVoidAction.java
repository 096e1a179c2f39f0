package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each Void item to onCalendarClick; Void can only be null, so the call works purely as a
 * trigger.
 */
final class DailyReconciliationVoidAction implements rx.b.b {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationVoidAction(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b lambdaFactory$(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationVoidAction(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object value) {
        this.activity.onCalendarClick((Void) value);
    }
}
