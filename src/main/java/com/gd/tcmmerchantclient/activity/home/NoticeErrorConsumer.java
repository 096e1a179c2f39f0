package com.gd.tcmmerchantclient.activity.home;

/**
 * Holds no state, so one shared instance serves every subscription; each value is cast to
 * Throwable.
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
        NoticeActivity.access$4400((Throwable) o);
    }
}
