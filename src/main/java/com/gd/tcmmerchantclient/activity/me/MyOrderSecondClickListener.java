package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyOrderSecondClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    private MyOrderSecondClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyOrderActivity activity) {
        return new MyOrderSecondClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Opens the start date picker. MyOrderFirstClickListener opens the end date picker.
        activity.showStartDatePicker(view);
    }
}
