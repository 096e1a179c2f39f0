package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Each swipe triggers refresh on the WaitGetGoods instance this was created for.
 */
final class WaitGetGoodsRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final WaitGetGoods goods;

    private WaitGetGoodsRefresh(WaitGetGoods goods) {
        this.goods = goods;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(WaitGetGoods goods) {
        return new WaitGetGoodsRefresh(goods);
    }

    @Override
    public void onRefresh() {
        goods.refresh();
    }
}
