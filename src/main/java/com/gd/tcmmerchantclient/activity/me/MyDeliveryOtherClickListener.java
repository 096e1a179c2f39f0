package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyDeliveryOtherClickListener implements View.OnClickListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryOtherClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyDeliveryActivity activity) {
        return new MyDeliveryOtherClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // This listener opens the start date picker. The end date is handled by
        // MyDeliveryFirstClickListener.
        activity.showStartDatePicker(view);
    }
}
