/*
 * Rx success callback that passes each emitted BeanList to OrderInfoActivity's bindOrderInfo.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.BeanList;

import rx.functions.Action1;

final class OrderInfoListAction implements Action1 {
    private final OrderInfoActivity activity;

    private OrderInfoListAction(OrderInfoActivity orderInfoActivity) {
        this.activity = orderInfoActivity;
    }

    /**
     * Each call builds a new action bound to the given activity.
     */
    public static Action1 create(OrderInfoActivity orderInfoActivity) {
        OrderInfoListAction orderInfoListAction = new OrderInfoListAction(orderInfoActivity);
        return orderInfoListAction;
    }

    @Override
    public void call(Object obj) {
        // The emitted item is cast to BeanList.
        this.activity.bindOrderInfo((BeanList) obj);
    }
}
