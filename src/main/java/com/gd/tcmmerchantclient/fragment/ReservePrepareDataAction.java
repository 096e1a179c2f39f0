/*
 * Rx callback that casts each emitted item to ReservePrepareBean and passes it to the fragment's
 * onListLoaded; create binds a new instance to one fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.ReservePrepareBean;

import rx.functions.Action1;

final class ReservePrepareDataAction implements Action1 {
    private final ReservePrepareFragment fragment;

    private ReservePrepareDataAction(ReservePrepareFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ReservePrepareFragment fragment) {
        return new ReservePrepareDataAction(fragment);
    }

    @Override
    public void call(Object o) {
        // Any other emitted type makes this raw cast throw ClassCastException.
        fragment.onListLoaded((ReservePrepareBean) o);
    }
}
