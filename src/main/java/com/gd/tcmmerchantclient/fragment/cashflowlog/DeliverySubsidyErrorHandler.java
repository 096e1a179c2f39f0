package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless; create always returns the one shared instance. Values must be Throwables.
 */
final class DeliverySubsidyErrorHandler implements rx.functions.Action1 {
    private static final DeliverySubsidyErrorHandler instance = new DeliverySubsidyErrorHandler();

    private DeliverySubsidyErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        DeliverySubsidyFragment.handleError((Throwable)arg0);
    }
}
