/*
 * A click listener bound to one MyOrderActivity that passes every tap, with its view, to
 * showStartDatePicker.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyOrderStartDateClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    private MyOrderStartDateClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; each call returns
     * a new instance.
     */
    public static View.OnClickListener create(MyOrderActivity activity) {
        return new MyOrderStartDateClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Opens the start date picker. MyOrderEndDateClickListener opens the end date picker.
        activity.showStartDatePicker(view);
    }
}
