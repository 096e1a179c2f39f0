package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

final class DailyReconciliationFailureAction implements rx.b.b {
	/**
	 * Holds no state, so one shared instance is returned; errors are passed to access$6000 as a
	 * Throwable.
	 */
	private static final DailyReconciliationFailureAction INSTANCE = new DailyReconciliationFailureAction();

	private DailyReconciliationFailureAction() {
	}

	public static rx.b.b lambdaFactory$() {
		return INSTANCE;
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object throwable) {
        DailyReconciliationActivity.access$6000((Throwable) throwable);
    }
}
