/*
 * An RxJava no-argument action that calls stopRefresh on the NoticeActivity it was created with,
 * each time the action is invoked.
 */
package com.gd.tcmmerchantclient.activity.home;

final class NoticeAction implements rx.functions.Action0 {
    private final NoticeActivity activity;

    private NoticeAction(NoticeActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(NoticeActivity activity) {
        return new NoticeAction(activity);
    }

    @Override
    public void call() {
        activity.stopRefresh();
    }
}
