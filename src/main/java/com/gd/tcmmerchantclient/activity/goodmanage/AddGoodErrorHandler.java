package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Stateless error callback shared as one instance; any error shows the same toast.
 */
final class AddGoodErrorHandler implements Action1 {

    private static final AddGoodErrorHandler INSTANCE = new AddGoodErrorHandler();

    private AddGoodErrorHandler() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
