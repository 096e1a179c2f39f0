/*
 * Argument-less Rx action that calls the fragment's showLoading when invoked; apart from the
 * fragment given to create, it holds no state.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action0;

final class ApplyTransferReloadAction implements Action0 {
    private final ApplyTransferFragment fragment;

    private ApplyTransferReloadAction(ApplyTransferFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(ApplyTransferFragment fragment) {
        return new ApplyTransferReloadAction(fragment);
    }

    @Override
    public void call() {
        fragment.showLoading();
    }
}
