/*
 * Success callback bound to a QRcodeActivity; each emitted value is cast to QRCodeBean and passed
 * to showQrCode.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.QRCodeBean;

import rx.functions.Action1;

final class QRCodeAction implements Action1 {
    private final QRcodeActivity activity;

    private QRCodeAction(QRcodeActivity activity) {
        this.activity = activity;
    }

    /**
     * A new instance is made for each activity passed in.
     */
    public static Action1 create(QRcodeActivity activity) {
        return new QRCodeAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.showQrCode((QRCodeBean) result);
    }
}
