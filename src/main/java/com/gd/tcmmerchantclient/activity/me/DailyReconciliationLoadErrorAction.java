package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

final class DailyReconciliationLoadErrorAction implements rx.b.b {
	/**
	 * Holds no state, so one shared instance is reused; emitted errors go to access$5600 as a
	 * Throwable.
	 */
	private static final DailyReconciliationLoadErrorAction INSTANCE = new DailyReconciliationLoadErrorAction();

	private DailyReconciliationLoadErrorAction() {
	}

	public static rx.b.b lambdaFactory$() {
		return INSTANCE;
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object throwable) {
        DailyReconciliationActivity.access$5600((Throwable) throwable);
    }
}
