package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.a.a.a.a.c_2;

final class MyDeliveryItemClickListener implements c_2.c {
    private final MyDeliveryActivity activity;

    private MyDeliveryItemClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static c_2.c create(MyDeliveryActivity activity) {
        return new MyDeliveryItemClickListener(activity);
    }

    @Override
    public void onItemClick(c_2 adapter, View view, int position) {
        // Adapter, view and position pass through unchanged. Position is not checked here.
        activity.onItemClick(adapter, view, position);
    }
}
