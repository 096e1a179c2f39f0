/*
 * Swipe-to-refresh listener that calls the fragment's initData each time a refresh gesture fires,
 * so a pull runs the same initData path again.
 */
package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ReserveGetGoodsRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final ReserveGetGoodsFragment fragment;

    private ReserveGetGoodsRefresh(ReserveGetGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ReserveGetGoodsFragment fragment) {
        return new ReserveGetGoodsRefresh(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.initData();
    }
}
