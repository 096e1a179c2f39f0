/*
 * Load-more hook that calls activity.loadNextPage whenever the quick adapter requests more rows;
 * the listener keeps no page counter of its own.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FoodManageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final FoodManageActivity activity;

    private FoodManageLoadMoreListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(FoodManageActivity activity) {
        return new FoodManageLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
