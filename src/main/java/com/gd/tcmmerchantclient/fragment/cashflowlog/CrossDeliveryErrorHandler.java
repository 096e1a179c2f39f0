/*
 * Sends RxJava errors to the cross-delivery fragment's static error display. It holds no state, so
 * it reuses a single instance.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

final class CrossDeliveryErrorHandler implements rx.functions.Action1 {
    private static final CrossDeliveryErrorHandler instance = new CrossDeliveryErrorHandler();

    private CrossDeliveryErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object throwable) {
        // Expects a Throwable, and other values fail the cast.
        CrossDeliveryFragment.showConnectError((Throwable)throwable);
    }
}
