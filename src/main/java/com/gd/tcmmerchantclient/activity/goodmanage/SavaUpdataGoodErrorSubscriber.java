package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Holds no activity reference, so one static instance serves all subscriptions; values only show
 * a toast.
 */
final class SavaUpdataGoodErrorSubscriber implements Action1 {

    private static final SavaUpdataGoodErrorSubscriber INSTANCE = new SavaUpdataGoodErrorSubscriber();

    private SavaUpdataGoodErrorSubscriber() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
