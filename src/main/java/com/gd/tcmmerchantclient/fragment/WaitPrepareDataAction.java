/*
 * Rx callback that casts each emitted item to PrepareGoods and passes it to onOrdersLoaded on the
 * WaitPrepare given to create.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.PrepareGoods;

import rx.functions.Action1;

final class WaitPrepareDataAction implements Action1 {
    private final WaitPrepare prepare;

    private WaitPrepareDataAction(WaitPrepare prepare) {
        this.prepare = prepare;
    }

    public static Action1 create(WaitPrepare prepare) {
        return new WaitPrepareDataAction(prepare);
    }

    @Override
    public void call(Object o) {
        // A stream emitting another type fails on this cast.
        prepare.onOrdersLoaded((PrepareGoods) o);
    }
}
