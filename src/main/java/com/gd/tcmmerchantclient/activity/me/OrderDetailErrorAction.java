package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Stateless, so a single instance is shared. Errors only show a toast, not reaching any activity
 * instance.
 */
final class OrderDetailErrorAction implements Action1 {
    private static final OrderDetailErrorAction instance = new OrderDetailErrorAction();

    private OrderDetailErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        ViewUtils.showToast("服务器连接失败");
    }
}
