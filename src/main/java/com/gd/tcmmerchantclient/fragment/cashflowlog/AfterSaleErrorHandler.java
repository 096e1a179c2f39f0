/*
 * Routes an RxJava error to the after-sale fragment's static error display through one shared
 * instance that holds no state.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

final class AfterSaleErrorHandler implements rx.functions.Action1 {
    private static final AfterSaleErrorHandler instance = new AfterSaleErrorHandler();

    private AfterSaleErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object throwable) {
        // A value that is not a Throwable fails this cast.
        AfterSaleFragment.showConnectError((Throwable)throwable);
    }
}
