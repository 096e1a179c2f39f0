package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;


final class DailyReconciliationLoadErrorAction implements rx.functions.Action1 {
	/**
	 * Holds no state, so one shared instance is reused; emitted errors only show a toast.
	 */
	private static final DailyReconciliationLoadErrorAction INSTANCE = new DailyReconciliationLoadErrorAction();

	private DailyReconciliationLoadErrorAction() {
	}

	public static rx.functions.Action1 create() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
        ViewUtils.showToast("服务器连接失败");
    }
}
