/*
 * Rx error callback bound to one LoginActivity that hands each Throwable to its onLoginError.
 * create makes a fresh instance per call because each one holds its own activity.
 */
package com.gd.tcmmerchantclient.activity;

import rx.functions.Action1;

final class LoginErrorAction implements Action1<Throwable> {

    private final LoginActivity activity;

    private LoginErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(LoginActivity activity) {
        return new LoginErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onLoginError(throwable);
    }
}
