/*
 * Success callback bound to an OrderOrDeliveryDetailActivity; each emitted value is cast to
 * OrderDetailBean and given to onSellerOrderDetail.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

import rx.functions.Action1;

final class OrderDetailLoadAction implements Action1 {
    private final OrderOrDeliveryDetailActivity activity;

    private OrderDetailLoadAction(OrderOrDeliveryDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(OrderOrDeliveryDetailActivity activity) {
        return new OrderDetailLoadAction(activity);
    }

    /**
     * Same result type as OrderDetailAction; the one subscribed picks the buyer or seller handler.
     */
    @Override
    public void call(Object result) {
        activity.onSellerOrderDetail((OrderDetailBean) result);
    }
}
