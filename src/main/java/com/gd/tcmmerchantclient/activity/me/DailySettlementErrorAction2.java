package com.gd.tcmmerchantclient.activity.me;


final class DailySettlementErrorAction2 implements rx.functions.Action1 {
	/**
	 * Holds no state, so one shared instance is returned; errors are passed to access$5600 as a
	 * Throwable.
	 */
	private static final DailySettlementErrorAction2 INSTANCE = new DailySettlementErrorAction2();

	private DailySettlementErrorAction2() {
	}

	public static rx.functions.Action1 lambdaFactory$() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
        DailySettlementActivity.access$5600((Throwable) throwable);
    }
}
