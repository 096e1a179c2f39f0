package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * One shared instance is enough: the toast is static, so nothing per fragment is captured.
 */
final class ApplyStopErrorAction implements Action1 {
    private static final ApplyStopErrorAction INSTANCE = new ApplyStopErrorAction();

    private ApplyStopErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
