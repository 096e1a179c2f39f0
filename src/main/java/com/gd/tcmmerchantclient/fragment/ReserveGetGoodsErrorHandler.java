/*
 * Shared, stateless Rx error callback that casts its argument to Throwable and hands it to the
 * static ReserveGetGoodsFragment.showError; create always returns the single instance.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class ReserveGetGoodsErrorHandler implements Action1 {
    private static final ReserveGetGoodsErrorHandler INSTANCE = new ReserveGetGoodsErrorHandler();

    private ReserveGetGoodsErrorHandler() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ReserveGetGoodsFragment.showError((Throwable) o);
    }
}
