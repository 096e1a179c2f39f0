/*
 * Shared stateless error callback that ignores the error and passes a fixed text to
 * ViewUtils.showToast.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class QRCodeErrorAction implements Action1 {
    private static final QRCodeErrorAction instance = new QRCodeErrorAction();

    private QRCodeErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    /**
     * The error is never read or cast.
     */
    @Override
    public void call(Object error) {
        ViewUtils.showToast("服务器连接失败");
    }
}
