package com.gd.tcmmerchantclient.activity.me;


final class DailyReconciliationFailureAction implements rx.functions.Action1 {
	/**
	 * Holds no state, so one shared instance is returned; errors are passed to access$6000 as a
	 * Throwable.
	 */
	private static final DailyReconciliationFailureAction INSTANCE = new DailyReconciliationFailureAction();

	private DailyReconciliationFailureAction() {
	}

	public static rx.functions.Action1 lambdaFactory$() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
        DailyReconciliationActivity.access$6000((Throwable) throwable);
    }
}
