/*
 * A click listener bound to one MyDeliveryActivity that passes every tap, with its view, to
 * showEndDatePicker.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyDeliveryEndDateClickListener implements View.OnClickListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryEndDateClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; each call returns
     * a new instance.
     */
    public static View.OnClickListener create(MyDeliveryActivity activity) {
        return new MyDeliveryEndDateClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Opens the end date picker. The start date picker belongs to
        // MyDeliveryStartDateClickListener.
        activity.showEndDatePicker(view);
    }
}
