/*
 * Shared stateless error callback that hands each error, cast to Throwable, to the static
 * MineActivityOne.reportRetryError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineActivityOneRetryErrorAction implements Action1 {
    /**
     * Holds no activity reference, so one instance serves all callers.
     */
    private static final MineActivityOneRetryErrorAction instance = new MineActivityOneRetryErrorAction();

    private MineActivityOneRetryErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        MineActivityOne.reportRetryError((java.lang.Throwable) error);
    }
}
