package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless, so one shared instance serves every caller; values must be Throwables.
 */
final class SellAwardErrorHandler implements rx.b.b {
    private static final SellAwardErrorHandler instance = new SellAwardErrorHandler();

    private SellAwardErrorHandler () {
    }

    public static rx.b.b create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        SellAwardFragment.handleError((Throwable)arg0);
    }
}
