package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless; create always returns the one shared instance. Values must be Throwables.
 */
final class CrossDeliveryErrorHandler implements rx.b.b {
    private static final CrossDeliveryErrorHandler instance = new CrossDeliveryErrorHandler();

    private CrossDeliveryErrorHandler () {
    }

    public static rx.b.b create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        CrossDeliveryFragment.handleError((Throwable)arg0);
    }
}
