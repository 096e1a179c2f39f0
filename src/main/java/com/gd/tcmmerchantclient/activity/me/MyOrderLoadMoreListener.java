/*
 * Load-more listener bound to a MyOrderActivity; when the adapter asks for more rows it calls
 * loadNextPage.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final MyOrderActivity activity;

    private MyOrderLoadMoreListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MyOrderActivity activity) {
        return new MyOrderLoadMoreListener(activity);
    }

    /**
     * Holds no page counter itself; the activity call carries no arguments.
     */
    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
