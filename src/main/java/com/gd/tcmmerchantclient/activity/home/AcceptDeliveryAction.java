package com.gd.tcmmerchantclient.activity.home;

/**
 * Subscribe hook for AcceptDelivery requests that shows its loading indicator as the request
 * starts.
 */
final class AcceptDeliveryAction implements rx.functions.Action0 {
    private final AcceptDelivery delivery;

    private AcceptDeliveryAction(AcceptDelivery receiveorderactivity) {
        this.delivery = receiveorderactivity;
    }

    public static rx.functions.Action0 create(AcceptDelivery receiveorderactivity) {
        return new AcceptDeliveryAction(receiveorderactivity);
    }

    @Override
    public void call() {
        delivery.showLoading();
    }
}
