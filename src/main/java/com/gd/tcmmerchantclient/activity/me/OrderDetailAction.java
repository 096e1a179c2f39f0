/*
 * Success callback bound to an OrderOrDeliveryDetailActivity; each emitted value is cast to
 * OrderDetailBean and passed to onBuyerOrderDetail.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

import rx.functions.Action1;

final class OrderDetailAction implements Action1 {
    private final OrderOrDeliveryDetailActivity activity;

    private OrderDetailAction(OrderOrDeliveryDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(OrderOrDeliveryDetailActivity activity) {
        return new OrderDetailAction(activity);
    }

    /**
     * OrderDetailLoadAction casts the same type but calls onSellerOrderDetail instead.
     */
    @Override
    public void call(Object result) {
        activity.onBuyerOrderDetail((OrderDetailBean) result);
    }
}
