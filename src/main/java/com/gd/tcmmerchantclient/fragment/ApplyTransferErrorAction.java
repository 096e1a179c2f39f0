/*
 * Rx error callback that casts the received object to Throwable and hands it to the fragment's
 * showLoadError, leaving the choice of how to show the failure to the fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class ApplyTransferErrorAction implements Action1 {
    private final ApplyTransferFragment fragment;

    private ApplyTransferErrorAction(ApplyTransferFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ApplyTransferFragment fragment) {
        return new ApplyTransferErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.showLoadError((Throwable) o);
    }
}
