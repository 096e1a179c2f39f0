package com.gd.tcmmerchantclient.activity.me;

import com.a.a.a.a.c_2;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Load-more callback for the list adapter; each request calls loadNextPage, and this class keeps
 * no page counter of its own.
 */
final class DailySettlementLoadMoreListener implements c_2.e {
	private final DailySettlementActivity activity;

	private DailySettlementLoadMoreListener(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static c_2.e lambdaFactory$(DailySettlementActivity activity) {
		return  (new DailySettlementLoadMoreListener(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void onLoadMoreRequested() {
        this.activity.loadNextPage();
    }
}
