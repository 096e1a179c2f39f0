package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 * Holds no state, so one shared instance serves every subscription.
 */
final class NoticeErrorConsumer implements rx.functions.Action1 {
    private static final NoticeErrorConsumer INSTANCE = new NoticeErrorConsumer();

    private NoticeErrorConsumer() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
