package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class OrderDetailNetworkErrorAction implements Action1 {
    private static final OrderDetailNetworkErrorAction instance = new OrderDetailNetworkErrorAction();

    private OrderDetailNetworkErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // A second static error path, separate from OrderDetailErrorAction. It reaches
        // handleNetworkError instead of handleError.
        OrderOrDeliveryDetailActivity.handleNetworkError((java.lang.Throwable) error);
    }
}
