/*
 * Swipe-to-refresh listener that asks SingleSelectGoodsActivity to reload its goods each time the
 * user pulls to refresh.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.support.v4.widget.SwipeRefreshLayout;

final class SingleSelectGoodsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SingleSelectGoodsActivity activity;

    private SingleSelectGoodsRefreshListener(SingleSelectGoodsActivity singleSelectGoodsActivity) {
        this.activity = singleSelectGoodsActivity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(SingleSelectGoodsActivity singleSelectGoodsActivity) {
        return new SingleSelectGoodsRefreshListener(singleSelectGoodsActivity);
    }

    @Override
    public void onRefresh() {
        // Nothing here stops the refresh indicator; only reloadGoods is called.
        this.activity.reloadGoods();
    }
}
