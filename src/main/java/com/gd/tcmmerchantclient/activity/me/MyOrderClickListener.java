/*
 * Click handler bound to a MyOrderActivity; each click and its view go to that activity's goBack.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyOrderClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    private MyOrderClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * A new listener is built for each call.
     */
    public static View.OnClickListener create(MyOrderActivity activity) {
        return new MyOrderClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.goBack(view);
    }
}
