/*
 * Rx callback that casts each emitted item to ApplyTransferorstoplist and hands it to the
 * fragment's showStopList; create binds a new instance to one fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;

import rx.functions.Action1;

final class ApplyStopDataAction implements Action1 {
    private final ApplyStopFragment fragment;

    private ApplyStopDataAction(ApplyStopFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ApplyStopFragment fragment) {
        return new ApplyStopDataAction(fragment);
    }

    @Override
    public void call(Object o) {
        // If the stream emits any other type, this cast throws ClassCastException.
        fragment.showStopList((ApplyTransferorstoplist) o);
    }
}
