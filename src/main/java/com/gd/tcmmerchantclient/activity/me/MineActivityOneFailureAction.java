/*
 * Error callback bound to a MineActivityOne instance; each error it receives goes to that
 * activity's onAvatarUploadFailed as a Throwable.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineActivityOneFailureAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneFailureAction(MineActivityOne activity) {
        this.activity = activity;
    }

    /**
     * A fresh instance per call holds its own activity reference.
     */
    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneFailureAction(activity);
    }

    @Override
    public void call(Object error) {
        activity.onAvatarUploadFailed((java.lang.Throwable) error);
    }
}
