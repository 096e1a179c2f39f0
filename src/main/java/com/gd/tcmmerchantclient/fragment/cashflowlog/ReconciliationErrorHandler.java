package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless; create always returns the one shared instance. Values must be Throwables.
 */
final class ReconciliationErrorHandler implements rx.functions.Action1 {
    private static final ReconciliationErrorHandler instance = new ReconciliationErrorHandler();

    private ReconciliationErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        ReconciliationFragment.handleError((Throwable)arg0);
    }
}
