package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

/**
 * Stateless, so a single instance is shared. Errors go to the static handleError, not to any
 * activity instance.
 */
final class OrderDetailErrorAction implements Action1 {
    private static final OrderDetailErrorAction instance = new OrderDetailErrorAction();

    private OrderDetailErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        OrderOrDeliveryDetailActivity.handleError((java.lang.Throwable) error);
    }
}
