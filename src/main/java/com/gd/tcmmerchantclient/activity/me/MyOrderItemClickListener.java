package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.a.a.a.a.c_2;

final class MyOrderItemClickListener implements c_2.c {
    private final MyOrderActivity activity;

    private MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static c_2.c create(MyOrderActivity activity) {
        return new MyOrderItemClickListener(activity);
    }

    @Override
    public void onItemClick(c_2 adapter, View view, int position) {
        // Item clicks reach openOrderDetail with adapter, view and position unchanged. Nothing is
        // checked here.
        activity.openOrderDetail(adapter, view, position);
    }
}
