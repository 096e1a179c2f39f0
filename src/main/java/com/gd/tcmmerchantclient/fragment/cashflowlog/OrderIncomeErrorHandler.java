package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless; create always returns the one shared instance. Values must be Throwables.
 */
final class OrderIncomeErrorHandler implements rx.b.b {
    private static final OrderIncomeErrorHandler instance = new OrderIncomeErrorHandler();

    private OrderIncomeErrorHandler () {
    }

    public static rx.b.b create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        OrderIncomeFragment.handleError((Throwable)arg0);
    }
}
