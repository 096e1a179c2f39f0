/*
 * Load-more listener for a BaseQuickAdapter list; when the adapter requests the next page it calls
 * loadMore on the bound MyDeliveryActivity.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyDeliveryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryLoadMoreListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MyDeliveryActivity activity) {
        return new MyDeliveryLoadMoreListener(activity);
    }

    /**
     * This listener keeps no paging state of its own.
     */
    @Override
    public void onLoadMoreRequested() {
        activity.loadMore();
    }
}
