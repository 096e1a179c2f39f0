/*
 * Ignores its argument entirely, so even a null emission produces the same toast.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Stateless singleton. Like the error action, it shows the connection-failure toast.
 */
final class PriceAdjustFailureAction implements Action1 {
    private static final PriceAdjustFailureAction INSTANCE;

    static {
        INSTANCE = new PriceAdjustFailureAction();
    }

    private PriceAdjustFailureAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // Changing this text does not change PriceAdjustErrorAction, which keeps its own copy.
        ViewUtils.showToast("服务器连接失败");
    }
}
