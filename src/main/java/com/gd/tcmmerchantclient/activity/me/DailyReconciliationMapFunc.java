package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Mapping function that replaces each Void item with what isTimeLoaded returns; Void's only value
 * is null, so the input carries no data.
 */
final class DailyReconciliationMapFunc implements rx.b.o {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationMapFunc(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static rx.b.o lambdaFactory$(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationMapFunc(activity));
	}

	@Override
	@LambdaForm$Hidden
	public Object call(Object value) {
        return this.activity.isTimeLoaded((Void) value);
    }
}
