/*
 * Zero-argument action that calls activity.stopRefresh when invoked; it passes no data, so its
 * effect depends only on when the caller runs it.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action0;

final class ApplyListStartAction implements Action0 {
    private final ApplyListActivity activity;

    private ApplyListStartAction(ApplyListActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(ApplyListActivity activity) {
        return new ApplyListStartAction(activity);
    }

    @Override
    public void call() {
        activity.stopRefresh();
    }
}
