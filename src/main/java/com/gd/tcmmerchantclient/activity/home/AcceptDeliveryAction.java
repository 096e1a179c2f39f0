/*
 * An RxJava no-argument action that, each time it is invoked, calls showLoading on the
 * AcceptDelivery instance it was created with.
 */
package com.gd.tcmmerchantclient.activity.home;

final class AcceptDeliveryAction implements rx.functions.Action0 {
    private final AcceptDelivery delivery;

    private AcceptDeliveryAction(AcceptDelivery delivery) {
        this.delivery = delivery;
    }

    public static rx.functions.Action0 create(AcceptDelivery delivery) {
        return new AcceptDeliveryAction(delivery);
    }

    @Override
    public void call() {
        delivery.showLoading();
    }
}
