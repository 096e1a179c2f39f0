/*
 * Acts as an RxJava callback that casts each emitted item to MonthCheckBean and hands it to the
 * activity's onCheckLoaded; any other item type makes the cast throw ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.MonthCheckBean;


import rx.functions.Action1;

final class MonthCheckDataConsumer implements Action1 {
    private final MonthCheckActivity activity;

    private MonthCheckDataConsumer(MonthCheckActivity monthCheckActivity) {
        this.activity = monthCheckActivity;
    }

    public static Action1 create(MonthCheckActivity monthCheckActivity) {
        return new MonthCheckDataConsumer(monthCheckActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCheckLoaded((MonthCheckBean) obj);
    }
}
