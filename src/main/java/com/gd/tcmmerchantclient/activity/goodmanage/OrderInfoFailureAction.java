/*
 * Shared stateless Rx callback that ignores its argument, whatever it is, and shows one fixed
 * toast reporting a system error and asking the user to retry.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class OrderInfoFailureAction implements Action1 {
    private static final OrderInfoFailureAction INSTANCE;

    static {
        INSTANCE = new OrderInfoFailureAction();
    }

    private OrderInfoFailureAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ViewUtils.showToast("系统异常，请重试");
    }
}
