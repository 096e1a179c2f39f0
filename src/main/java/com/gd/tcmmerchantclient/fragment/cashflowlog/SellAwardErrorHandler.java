package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless, so one shared instance serves every caller; values must be Throwables.
 */
final class SellAwardErrorHandler implements rx.functions.Action1 {
    private static final SellAwardErrorHandler instance = new SellAwardErrorHandler();

    private SellAwardErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        SellAwardFragment.handleError((Throwable)arg0);
    }
}
