/*
 * Rx error callback that casts its argument to Throwable and routes it to the onLoadError of
 * WaitPrepare, not to onRefreshError.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class WaitPrepareErrorAction implements Action1 {
    private final WaitPrepare prepare;

    private WaitPrepareErrorAction(WaitPrepare prepare) {
        this.prepare = prepare;
    }

    public static Action1 create(WaitPrepare prepare) {
        return new WaitPrepareErrorAction(prepare);
    }

    @Override
    public void call(Object o) {
        prepare.onLoadError((Throwable) o);
    }
}
