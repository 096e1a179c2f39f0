package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.InComeDeTailBean;


/**
 * Forwards each emitted InComeDeTailBean to the activity's showStatement; any item of another
 * type fails the cast.
 */
final class DailyReconciliationIncomeAction2 implements rx.functions.Action1 {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationIncomeAction2(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationIncomeAction2(activity));
	}

	@Override
	public void call(Object bean) {
        this.activity.showStatement((InComeDeTailBean) bean);
    }
}
