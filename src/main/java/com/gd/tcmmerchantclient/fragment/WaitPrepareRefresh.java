/*
 * Swipe-to-refresh listener that calls loadData on the WaitPrepare it wraps each time a refresh
 * gesture fires; create builds a new listener per call.
 */
package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class WaitPrepareRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final WaitPrepare prepare;

    private WaitPrepareRefresh(WaitPrepare prepare) {
        this.prepare = prepare;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(WaitPrepare prepare) {
        return new WaitPrepareRefresh(prepare);
    }

    @Override
    public void onRefresh() {
        prepare.loadData();
    }
}
