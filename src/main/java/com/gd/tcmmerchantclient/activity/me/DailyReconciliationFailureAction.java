package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;


final class DailyReconciliationFailureAction implements rx.functions.Action1 {
	/**
	 * Holds no state, so one shared instance is returned; errors only show a toast.
	 */
	private static final DailyReconciliationFailureAction INSTANCE = new DailyReconciliationFailureAction();

	private DailyReconciliationFailureAction() {
	}

	public static rx.functions.Action1 create() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
        ViewUtils.showToast("服务器连接失败");
    }
}
