/*
 * An RxJava one-argument action that casts each emitted value to NoticeBean and passes it to the
 * activity's onNoticesLoaded. Any other value type throws ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeBean;

final class NoticeBeanConsumer implements rx.functions.Action1 {
    private final NoticeActivity activity;

    private NoticeBeanConsumer(NoticeActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(NoticeActivity activity) {
        return new NoticeBeanConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onNoticesLoaded((NoticeBean) o);
    }
}
