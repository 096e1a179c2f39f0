/*
 * Pull-to-refresh listener that calls activity.reload on each swipe; it keeps no state, so whether
 * a reload is already running is left to the activity.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.support.v4.widget.SwipeRefreshLayout;

final class ApplyListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ApplyListActivity activity;

    private ApplyListRefreshListener(ApplyListActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ApplyListActivity activity) {
        return new ApplyListRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
