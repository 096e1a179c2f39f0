/*
 * Stateless error callback kept as a single shared instance; every error goes to the static
 * MineActivityOne.reportLoadError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineActivityOneLoadErrorAction2 implements Action1 {
    private static final MineActivityOneLoadErrorAction2 instance = new MineActivityOneLoadErrorAction2();

    private MineActivityOneLoadErrorAction2() {
    }

    /**
     * Every call returns the same instance, built when the class loads.
     */
    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        MineActivityOne.reportLoadError((java.lang.Throwable) error);
    }
}
