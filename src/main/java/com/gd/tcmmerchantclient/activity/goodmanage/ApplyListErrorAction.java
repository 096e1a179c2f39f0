/*
 * Error callback that hands each Throwable to activity.onLoadError; it does not log, retry or wrap
 * the error itself.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class ApplyListErrorAction implements Action1<Throwable> {
    private final ApplyListActivity activity;

    private ApplyListErrorAction(ApplyListActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action1<Throwable> create(ApplyListActivity activity) {
        return new ApplyListErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onLoadError(throwable);
    }
}
