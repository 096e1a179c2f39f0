/*
 * Shared stateless error callback that discards the error and passes the same fixed text to
 * ViewUtils.showToast as OrderDetailErrorAction.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class OrderDetailNetworkErrorAction implements Action1 {
    private static final OrderDetailNetworkErrorAction instance = new OrderDetailNetworkErrorAction();

    private OrderDetailNetworkErrorAction() {
    }

    /**
     * Every call returns the one instance created at class load.
     */
    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // A second error path, separate from OrderDetailErrorAction.
        ViewUtils.showToast("服务器连接失败");
    }
}
