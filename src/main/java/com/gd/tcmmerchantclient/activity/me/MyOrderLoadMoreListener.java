package com.gd.tcmmerchantclient.activity.me;

import com.a.a.a.a.c_2;

final class MyOrderLoadMoreListener implements c_2.e {
    private final MyOrderActivity activity;

    private MyOrderLoadMoreListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static c_2.e create(MyOrderActivity activity) {
        return new MyOrderLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request triggers one loadNextPage call on the held activity.
        activity.loadNextPage();
    }
}
