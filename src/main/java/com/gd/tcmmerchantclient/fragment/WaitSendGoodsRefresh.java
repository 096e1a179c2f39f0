package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe listener that reruns refresh on the wrapped WaitSendGoods each time it fires.
 */
final class WaitSendGoodsRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final WaitSendGoods goods;

    private WaitSendGoodsRefresh(WaitSendGoods goods) {
        this.goods = goods;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(WaitSendGoods goods) {
        return new WaitSendGoodsRefresh(goods);
    }

    @Override
    public void onRefresh() {
        goods.refresh();
    }
}
