/*
 * Argument-less Rx action that calls the fragment's stopRefreshing; as an Action0 it fits stream
 * hooks that receive no value.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action0;

final class ReserveGetGoodsReloadAction implements Action0 {
    private final ReserveGetGoodsFragment fragment;

    private ReserveGetGoodsReloadAction(ReserveGetGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(ReserveGetGoodsFragment fragment) {
        return new ReserveGetGoodsReloadAction(fragment);
    }

    @Override
    public void call() {
        fragment.stopRefreshing();
    }
}
