package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyDeliveryStartDateClickListener implements View.OnClickListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryStartDateClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyDeliveryActivity activity) {
        return new MyDeliveryStartDateClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // This listener opens the start date picker. The end date is handled by
        // MyDeliveryEndDateClickListener.
        activity.showStartDatePicker(view);
    }
}
