package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class ReservePrepareErrorAction implements Action1 {
    /**
     * Shared singleton. Errors go through the static showError, so no per-fragment state is kept.
     */
    private static final ReservePrepareErrorAction INSTANCE = new ReservePrepareErrorAction();

    private ReservePrepareErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ReservePrepareFragment.showError((Throwable) o);
    }
}
