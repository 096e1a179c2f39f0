/*
 * Stateless error callback, shared as one instance, that passes each error to the static
 * MineActivityOne.reportError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineActivityOneErrorAction2 implements Action1 {
    private static final MineActivityOneErrorAction2 instance = new MineActivityOneErrorAction2();

    private MineActivityOneErrorAction2() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        // The cast assumes the stream only delivers Throwable values.
        MineActivityOne.reportError((java.lang.Throwable) error);
    }
}
