package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards emitted errors to onMoreBillsError; unlike the shared error actions, it holds a
 * reference to the activity.
 */
final class DailySettlementErrorHandler implements rx.b.b {
	private final DailySettlementActivity activity;

	private DailySettlementErrorHandler(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b lambdaFactory$(DailySettlementActivity activity) {
		return  (new DailySettlementErrorHandler(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object throwable) {
        this.activity.onMoreBillsError((Throwable) throwable);
    }
}
