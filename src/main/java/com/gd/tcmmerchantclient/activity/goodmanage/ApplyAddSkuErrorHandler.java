package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Stateless error callback returned as one shared instance; every value shows the retry toast.
 */
final class ApplyAddSkuErrorHandler implements Action1 {

    private static final ApplyAddSkuErrorHandler INSTANCE = new ApplyAddSkuErrorHandler();

    private ApplyAddSkuErrorHandler() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("系统异常，请重试");
    }
}
