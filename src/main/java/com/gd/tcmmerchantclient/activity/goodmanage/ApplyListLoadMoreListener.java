/*
 * Load-more hook for a quick adapter: each time the adapter asks for more rows, activity.loadMore
 * runs, and this class keeps no paging state of its own.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApplyListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final ApplyListActivity activity;

    private ApplyListLoadMoreListener(ApplyListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(ApplyListActivity activity) {
        return new ApplyListLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMore();
    }
}
