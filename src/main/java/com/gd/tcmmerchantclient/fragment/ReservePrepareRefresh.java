/*
 * Swipe-to-refresh listener that calls the fragment's initData each time a refresh gesture fires,
 * so a pull runs the same initData path again.
 */
package com.gd.tcmmerchantclient.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ReservePrepareRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final ReservePrepareFragment fragment;

    private ReservePrepareRefresh(ReservePrepareFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ReservePrepareFragment fragment) {
        return new ReservePrepareRefresh(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.initData();
    }
}
