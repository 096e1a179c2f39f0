package com.gd.tcmmerchantclient.activity.me;

import com.a.a.a.a.c_2;

final class MyDeliveryLoadMoreListener implements c_2.e {
    private final MyDeliveryActivity activity;

    private MyDeliveryLoadMoreListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static c_2.e create(MyDeliveryActivity activity) {
        return new MyDeliveryLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMore();
    }
}
