package com.gd.tcmmerchantclient.activity;

import rx.functions.Action1;

/**
 * This is stateless and shared. Errors go to the static handler on MipcaActivityCapture.
 */
final class CaptureErrorAction implements Action1<Throwable> {

    private static final CaptureErrorAction instance = new CaptureErrorAction();
    private CaptureErrorAction() {}

    public static Action1<Throwable> create() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        MipcaActivityCapture.onRequestError(throwable);
    }
}
