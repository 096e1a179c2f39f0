/*
 * Stateless Rx error callback. lambdaFactory$ always returns one shared instance, which casts each
 * value to Throwable and passes it to the static MineActivityOne.handleLoadError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineActivityOneLoadErrorAction implements Action1 {
    private static final MineActivityOneLoadErrorAction instance = new MineActivityOneLoadErrorAction();

    private MineActivityOneLoadErrorAction() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object value) {
        MineActivityOne.handleLoadError((Throwable)value);
    }
}
