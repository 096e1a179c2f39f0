/*
 * RxJava callback that discards whatever value it receives and shows a retry toast.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Shared stateless instance; every value shows the retry toast.
 */
final class ApplyAddSkuErrorSubscriber implements Action1 {

    private static final ApplyAddSkuErrorSubscriber INSTANCE = new ApplyAddSkuErrorSubscriber();

    private ApplyAddSkuErrorSubscriber() {
    }

    /**
     * Returns the one INSTANCE each time; no activity is held, so no new object is made per
     * subscription.
     */
    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("系统异常，请重试");
    }
}
