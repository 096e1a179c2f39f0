package com.gd.tcmmerchantclient.activity.me;


final class DailyReconciliationLoadErrorAction implements rx.functions.Action1 {
	/**
	 * Holds no state, so one shared instance is reused; emitted errors go to access$5600 as a
	 * Throwable.
	 */
	private static final DailyReconciliationLoadErrorAction INSTANCE = new DailyReconciliationLoadErrorAction();

	private DailyReconciliationLoadErrorAction() {
	}

	public static rx.functions.Action1 lambdaFactory$() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
        DailyReconciliationActivity.access$5600((Throwable) throwable);
    }
}
