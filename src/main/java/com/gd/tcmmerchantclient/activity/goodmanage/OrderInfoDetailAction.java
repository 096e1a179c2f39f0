/*
 * Rx success callback bound to one OrderInfoActivity that sends each emitted item to
 * bindOrderInfoTwo.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.OrderInfotwo;

import rx.functions.Action1;

final class OrderInfoDetailAction implements Action1 {
    /**
     * The activity is held for as long as the subscription keeps this action.
     */
    private final OrderInfoActivity activity;

    private OrderInfoDetailAction(OrderInfoActivity orderInfoActivity) {
        this.activity = orderInfoActivity;
    }

    public static Action1 create(OrderInfoActivity orderInfoActivity) {
        // Each call builds a fresh instance, unlike the shared OrderInfoErrorAction, because each
        // one holds its own activity.
        OrderInfoDetailAction orderInfoDetailAction = new OrderInfoDetailAction(orderInfoActivity);
        return orderInfoDetailAction;
    }

    @Override
    public void call(Object obj) {
        // The emitted item must be an OrderInfotwo or the cast throws.
        this.activity.bindOrderInfoTwo((OrderInfotwo) obj);
    }
}
