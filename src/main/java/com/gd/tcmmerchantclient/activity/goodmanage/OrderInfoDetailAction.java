package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.OrderInfotwo;

import rx.functions.Action1;

final class OrderInfoDetailAction implements Action1 {
    private final OrderInfoActivity activity;

    private OrderInfoDetailAction(OrderInfoActivity orderInfoActivity) {
        this.activity = orderInfoActivity;
    }

    public static Action1 create(OrderInfoActivity orderInfoActivity) {
        OrderInfoDetailAction orderInfoDetailAction = new OrderInfoDetailAction(orderInfoActivity);
        return orderInfoDetailAction;
    }

    @Override
    public void call(Object obj) {
        // The handler is static, so the activity is passed explicitly. The emitted item must be an
        // OrderInfotwo or the cast throws.
        OrderInfoActivity.onOrderInfoLoaded(this.activity, (OrderInfotwo) obj);
    }
}
