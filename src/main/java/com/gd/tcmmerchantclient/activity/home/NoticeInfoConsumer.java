/*
 * An RxJava one-argument action that casts each emitted value to NoticeInfoBean and hands it to
 * the NoticeInfoActivity's onNoticeLoaded. A value of another type fails the cast with
 * ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeInfoBean;

final class NoticeInfoConsumer implements rx.functions.Action1 {
    private final NoticeInfoActivity activity;

    private NoticeInfoConsumer(NoticeInfoActivity noticeinfoactivity) {
        this.activity = noticeinfoactivity;
    }

    public static rx.functions.Action1 create(NoticeInfoActivity activity) {
        return new NoticeInfoConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onNoticeLoaded((NoticeInfoBean) o);
    }
}
