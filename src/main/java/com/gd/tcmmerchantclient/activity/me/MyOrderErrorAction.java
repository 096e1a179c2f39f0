/*
 * Error callback that ignores the error it receives and passes the same fixed text to
 * ViewUtils.showToast each time.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * One shared stateless instance. Errors only show a toast.
 */
final class MyOrderErrorAction implements Action1 {
    private static final MyOrderErrorAction instance = new MyOrderErrorAction();

    private MyOrderErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    /**
     * The error argument is never read, so no cast can fail.
     */
    @Override
    public void call(Object error) {
        ViewUtils.showToast("服务器连接失败");
    }
}
