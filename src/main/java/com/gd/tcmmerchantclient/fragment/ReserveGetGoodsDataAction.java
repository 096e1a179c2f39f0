/*
 * Rx callback that casts each emitted item to ReserveGetGoodsBean and passes it to the fragment's
 * onListLoaded; create binds a new instance to one fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.ReserveGetGoodsBean;

import rx.functions.Action1;

final class ReserveGetGoodsDataAction implements Action1 {
    private final ReserveGetGoodsFragment fragment;

    private ReserveGetGoodsDataAction(ReserveGetGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ReserveGetGoodsFragment fragment) {
        return new ReserveGetGoodsDataAction(fragment);
    }

    @Override
    public void call(Object o) {
        // A stream emitting any other type fails on this cast with ClassCastException.
        fragment.onListLoaded((ReserveGetGoodsBean) o);
    }
}
