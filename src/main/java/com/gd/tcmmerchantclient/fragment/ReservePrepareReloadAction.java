/*
 * Argument-less Rx action that calls the fragment's stopRefreshing; as an Action0 it fits stream
 * hooks that pass no value.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action0;

final class ReservePrepareReloadAction implements Action0 {
    private final ReservePrepareFragment fragment;

    private ReservePrepareReloadAction(ReservePrepareFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(ReservePrepareFragment fragment) {
        return new ReservePrepareReloadAction(fragment);
    }

    @Override
    public void call() {
        fragment.stopRefreshing();
    }
}
