package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyOrderFirstClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    private MyOrderFirstClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyOrderActivity activity) {
        return new MyOrderFirstClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Opens the end date picker, the counterpart of the start picker in
        // MyOrderSecondClickListener.
        activity.showEndDatePicker(view);
    }
}
