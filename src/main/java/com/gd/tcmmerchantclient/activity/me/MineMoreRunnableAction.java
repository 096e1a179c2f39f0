/*
 * No-argument RxJava Action0 bound to a MineMoreActivity; each call tells that activity to
 * showLoading.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action0;

final class MineMoreRunnableAction implements Action0 {
    private final MineMoreActivity activity;

    private MineMoreRunnableAction(MineMoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call wraps the given activity in a new instance.
     */
    public static Action0 create(MineMoreActivity activity) {
        return new MineMoreRunnableAction(activity);
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}
