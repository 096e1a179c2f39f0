/*
 * Adapts SwipeRefreshLayout's pull-to-refresh callback to the NoticeActivity. Each
 * swipe-to-refresh gesture is forwarded to the activity's onRefresh, so reload logic stays in the
 * activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class NoticeRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    private final NoticeActivity activity;

    private NoticeRefreshListener(NoticeActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(NoticeActivity activity) {
        return new NoticeRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
