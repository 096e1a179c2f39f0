/*
 * Swipe-to-refresh listener that calls loadData on the WaitSure it wraps each time a refresh
 * gesture fires.
 */
package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class WaitSureRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final WaitSure sure;

    private WaitSureRefresh(WaitSure sure) {
        this.sure = sure;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(WaitSure sure) {
        return new WaitSureRefresh(sure);
    }

    @Override
    public void onRefresh() {
        sure.loadData();
    }
}
