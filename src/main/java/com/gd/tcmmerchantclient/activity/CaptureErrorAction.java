package com.gd.tcmmerchantclient.activity;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * This is stateless and shared. Errors show a toast, as MipcaActivityCapture's own lambda does.
 */
final class CaptureErrorAction implements Action1<Throwable> {

    private static final CaptureErrorAction instance = new CaptureErrorAction();
    private CaptureErrorAction() {}

    public static Action1<Throwable> create() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        ViewUtils.showToast("服务器连接失败");
    }
}
