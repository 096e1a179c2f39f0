/*
 * RxJava callback that ignores the value it receives and always shows the same connection-failure
 * toast.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class AddGoodErrorSubscriber implements Action1 {

    /**
     * Holds no state, so one instance serves every caller of create.
     */
    private static final AddGoodErrorSubscriber INSTANCE = new AddGoodErrorSubscriber();

    private AddGoodErrorSubscriber() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
