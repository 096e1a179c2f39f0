/*
 * Error callback bound to one MineMoreActivity; each error is cast to Throwable and given to
 * showRequestError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineMoreErrorAction implements Action1 {
    private final MineMoreActivity activity;

    private MineMoreErrorAction(MineMoreActivity activity) {
        this.activity = activity;
    }

    /**
     * One instance per activity, holding a reference to it as long as the callback lives.
     */
    public static Action1 create(MineMoreActivity activity) {
        return new MineMoreErrorAction(activity);
    }

    @Override
    public void call(Object error) {
        activity.showRequestError((java.lang.Throwable) error);
    }
}
