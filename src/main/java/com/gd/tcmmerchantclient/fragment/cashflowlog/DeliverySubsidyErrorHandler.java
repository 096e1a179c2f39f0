package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless; create always returns the one shared instance. Values must be Throwables.
 */
final class DeliverySubsidyErrorHandler implements rx.b.b {
    private static final DeliverySubsidyErrorHandler instance = new DeliverySubsidyErrorHandler();

    private DeliverySubsidyErrorHandler () {
    }

    public static rx.b.b create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        DeliverySubsidyFragment.handleError((Throwable)arg0);
    }
}
