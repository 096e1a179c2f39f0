package com.gd.tcmmerchantclient.fragment.cashflowlog;

/**
 * Stateless; create always returns the one shared instance. Values must be Throwables.
 */
final class OrderIncomeErrorHandler implements rx.functions.Action1 {
    private static final OrderIncomeErrorHandler instance = new OrderIncomeErrorHandler();

    private OrderIncomeErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        OrderIncomeFragment.handleError((Throwable)arg0);
    }
}
