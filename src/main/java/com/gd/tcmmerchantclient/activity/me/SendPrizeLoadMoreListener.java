/*
 * Connects a BaseQuickAdapter's load-more request to SendPrizeActivity's loadMore, holding no
 * paging state of its own.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.chad.library.adapter.base.BaseQuickAdapter;


final class SendPrizeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
	private final SendPrizeActivity activity;

	private SendPrizeLoadMoreListener(SendPrizeActivity activity) {
		this.activity = activity;
	}

	public static BaseQuickAdapter.RequestLoadMoreListener create(SendPrizeActivity activity) {
		return  (new SendPrizeLoadMoreListener(activity));
	}

	@Override
	public void onLoadMoreRequested() {
        // Called once per adapter request, with nothing checked here first.
        this.activity.loadMore();
    }
}
