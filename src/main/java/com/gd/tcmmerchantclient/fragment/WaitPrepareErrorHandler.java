/*
 * Rx error callback that casts its argument to Throwable and routes it to the onRefreshError of
 * WaitPrepare, not to onLoadError.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class WaitPrepareErrorHandler implements Action1 {
    private final WaitPrepare prepare;

    private WaitPrepareErrorHandler(WaitPrepare prepare) {
        this.prepare = prepare;
    }

    public static Action1 create(WaitPrepare prepare) {
        return new WaitPrepareErrorHandler(prepare);
    }

    @Override
    public void call(Object o) {
        prepare.onRefreshError((Throwable) o);
    }
}
