/*
 * Stateless Rx error callback. lambdaFactory$ always returns one shared instance, which casts each
 * value to Throwable and passes it to the static MineActivityOne.handleError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MineActivityOneErrorAction implements Action1 {
    private static final MineActivityOneErrorAction instance = new MineActivityOneErrorAction();

    private MineActivityOneErrorAction() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object value) {
        MineActivityOne.handleError((Throwable)value);
    }
}
