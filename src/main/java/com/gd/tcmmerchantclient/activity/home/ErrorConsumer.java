package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    /**
     * Holds no state, so every call to create returns this one shared instance.
     */
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ViewUtils.showToast(String.valueOf(((Throwable) obj).getMessage()));
    }
}
