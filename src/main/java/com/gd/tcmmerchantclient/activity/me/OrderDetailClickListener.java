/*
 * Click handler bound to an OrderOrDeliveryDetailActivity; each click and its view are passed to
 * that activity's onBackClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class OrderDetailClickListener implements View.OnClickListener {
    private final OrderOrDeliveryDetailActivity activity;

    private OrderDetailClickListener(OrderOrDeliveryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener for the given activity.
     */
    public static View.OnClickListener create(OrderOrDeliveryDetailActivity activity) {
        return new OrderDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
