/*
 * Shared, stateless Rx error callback that casts its argument to Throwable and passes it to the
 * static ReserveGetGoodsFragment.showLoadError; create returns that one instance.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class ReserveGetGoodsErrorAction implements Action1 {
    private static final ReserveGetGoodsErrorAction INSTANCE = new ReserveGetGoodsErrorAction();

    private ReserveGetGoodsErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ReserveGetGoodsFragment.showLoadError((Throwable) o);
    }
}
