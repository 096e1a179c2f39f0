/*
 * Rx error callback that casts its argument to Throwable and passes it to onLoadError on the
 * WaitSure it wraps.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class WaitSureErrorAction implements Action1 {
    private final WaitSure sure;

    private WaitSureErrorAction(WaitSure sure) {
        this.sure = sure;
    }

    public static Action1 create(WaitSure sure) {
        return new WaitSureErrorAction(sure);
    }

    @Override
    public void call(Object o) {
        sure.onLoadError((Throwable) o);
    }
}
