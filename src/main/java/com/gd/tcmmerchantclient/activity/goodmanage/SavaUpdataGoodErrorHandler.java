package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Shared stateless error callback; each value only shows the connection-failure toast.
 */
final class SavaUpdataGoodErrorHandler implements Action1 {

    private static final SavaUpdataGoodErrorHandler INSTANCE = new SavaUpdataGoodErrorHandler();

    private SavaUpdataGoodErrorHandler() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
