/*
 * Second error callback for MineMoreActivity; unlike MineMoreErrorAction it routes each error to
 * showConnectError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineMoreFailureAction implements Action1 {
    private final MineMoreActivity activity;

    private MineMoreFailureAction(MineMoreActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MineMoreActivity activity) {
        return new MineMoreFailureAction(activity);
    }

    /**
     * The cast expects a Throwable; other types throw ClassCastException.
     */
    @Override
    public void call(Object error) {
        activity.showConnectError((java.lang.Throwable) error);
    }
}
