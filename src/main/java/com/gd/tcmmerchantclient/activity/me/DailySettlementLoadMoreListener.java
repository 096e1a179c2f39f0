/*
 * Connects a BaseQuickAdapter's load-more request, fired when the list wants its next page, to the
 * settlement activity's loadNextPage.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.chad.library.adapter.base.BaseQuickAdapter;


final class DailySettlementLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
	private final DailySettlementActivity activity;

	private DailySettlementLoadMoreListener(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static BaseQuickAdapter.RequestLoadMoreListener create(DailySettlementActivity activity) {
		return  (new DailySettlementLoadMoreListener(activity));
	}

	@Override
	public void onLoadMoreRequested() {
        // Paging state stays in the activity; this listener holds none.
        this.activity.loadNextPage();
    }
}
