/*
 * RxJava Action0 that calls MineMoreActivity.showLogoutProgress each time it runs.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action0;

final class MineMoreLogoutProgressAction implements Action0 {
    private final MineMoreActivity activity;

    private MineMoreLogoutProgressAction(MineMoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new action that holds the given activity.
     */
    public static Action0 create(MineMoreActivity activity) {
        return new MineMoreLogoutProgressAction(activity);
    }

    @Override
    public void call() {
        activity.showLogoutProgress();
    }
}
