package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * One shared instance. The argument is cast to Throwable and its message shown as a toast.
 */
final class OrderInfoErrorAction implements Action1 {
    private static final OrderInfoErrorAction INSTANCE;

    static {
        INSTANCE = new OrderInfoErrorAction();
    }

    private OrderInfoErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ViewUtils.showToast(((Throwable) obj).getMessage());
    }
}
