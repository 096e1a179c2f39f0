/*
 * Rx callback whose argument is never read, so no error detail reaches the user, only the fixed
 * text.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Single shared instance. The error shows the connection-failure toast.
 */
final class PriceAdjustErrorAction implements Action1 {
    private static final PriceAdjustErrorAction INSTANCE;

    static {
        INSTANCE = new PriceAdjustErrorAction();
    }

    private PriceAdjustErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // The text matches PriceAdjustFailureAction, so the user sees the same toast on either
        // path.
        ViewUtils.showToast("服务器连接失败");
    }
}
