/*
 * Click handler bound to a MyDeliveryActivity; each click and its view go to that activity's
 * onBackClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyDeliveryClickListener implements View.OnClickListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener for the given activity on each call.
     */
    public static View.OnClickListener create(MyDeliveryActivity activity) {
        return new MyDeliveryClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
