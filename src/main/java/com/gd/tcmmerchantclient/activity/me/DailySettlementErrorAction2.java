package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

final class DailySettlementErrorAction2 implements rx.b.b {
	/**
	 * Holds no state, so one shared instance is returned; errors are passed to access$5600 as a
	 * Throwable.
	 */
	private static final DailySettlementErrorAction2 INSTANCE = new DailySettlementErrorAction2();

	private DailySettlementErrorAction2() {
	}

	public static rx.b.b lambdaFactory$() {
		return INSTANCE;
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object throwable) {
        DailySettlementActivity.access$5600((Throwable) throwable);
    }
}
