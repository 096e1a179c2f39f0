/*
 * Rx callback that casts each emitted item to ApplyTransferorstoplist and passes it to the
 * fragment's showTransferors; every create call builds a new instance.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;

import rx.functions.Action1;

final class ApplyTransferDataAction implements Action1 {
    private final ApplyTransferFragment fragment;

    private ApplyTransferDataAction(ApplyTransferFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ApplyTransferFragment fragment) {
        return new ApplyTransferDataAction(fragment);
    }

    @Override
    public void call(Object o) {
        // Raw Action1, so a wrongly typed item fails here with ClassCastException.
        fragment.showTransferors((ApplyTransferorstoplist) o);
    }
}
