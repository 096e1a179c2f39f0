package com.gd.tcmmerchantclient.activity.me;

import com.a.a.a.a.c_2;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Load-more callback for the list adapter; each request calls SendPrizeActivity.loadMore, and this
 * class keeps no paging state.
 */
final class SendPrizeLoadMoreListener implements c_2.e {
	private final SendPrizeActivity activity;

	private SendPrizeLoadMoreListener(SendPrizeActivity activity) {
		this.activity = activity;
	}

	public static c_2.e lambdaFactory$(SendPrizeActivity activity) {
		return  (new SendPrizeLoadMoreListener(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void onLoadMoreRequested() {
        this.activity.loadMore();
    }
}
