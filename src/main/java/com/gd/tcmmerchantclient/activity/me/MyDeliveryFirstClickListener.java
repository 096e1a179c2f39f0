package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyDeliveryFirstClickListener implements View.OnClickListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryFirstClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyDeliveryActivity activity) {
        return new MyDeliveryFirstClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Opens the end date picker. The start date picker belongs to
        // MyDeliveryOtherClickListener.
        activity.showEndDatePicker(view);
    }
}
