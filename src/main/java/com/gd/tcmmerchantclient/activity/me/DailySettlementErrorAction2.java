package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;


final class DailySettlementErrorAction2 implements rx.functions.Action1 {
	/**
	 * Holds no state, so one shared instance is returned; errors only show a toast.
	 */
	private static final DailySettlementErrorAction2 INSTANCE = new DailySettlementErrorAction2();

	private DailySettlementErrorAction2() {
	}

	public static rx.functions.Action1 create() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
        ViewUtils.showToast("请求失败");
    }
}
