package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Adapts a swipe-to-refresh gesture to PrepareSendGoods. Each pull calls resetAndReload on the
 * fragment given at creation, and this class holds no other state.
 */
final class PrepareSendGoodsRefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    private final PrepareSendGoods fragment;

    private PrepareSendGoodsRefreshAction(PrepareSendGoods fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(PrepareSendGoods fragment) {
        return new PrepareSendGoodsRefreshAction(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.resetAndReload();
    }
}
