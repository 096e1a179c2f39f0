/*
 * Swipe-to-refresh listener bound to a MyHangActivity; each time onRefresh fires it calls that
 * activity's refresh.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;

final class MyHangRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MyHangActivity activity;

    private MyHangRefreshListener(MyHangActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds one listener per activity.
     */
    public static SwipeRefreshLayout.OnRefreshListener create(MyHangActivity activity) {
        return new MyHangRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
