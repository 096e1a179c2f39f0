package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyOrderEndDateClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    private MyOrderEndDateClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyOrderActivity activity) {
        return new MyOrderEndDateClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Opens the end date picker, the counterpart of the start picker in
        // MyOrderStartDateClickListener.
        activity.showEndDatePicker(view);
    }
}
