/*
 * Rx error callback bound to one FindPWDActivity, which hands each Throwable to that activity's
 * onNetworkError. Because it holds the activity, create builds a new instance every time.
 */
package com.gd.tcmmerchantclient.activity;

import rx.functions.Action1;

final class FindPwdErrorAction implements Action1<Throwable> {

    private final FindPWDActivity activity;

    private FindPwdErrorAction(FindPWDActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(FindPWDActivity activity) {
        return new FindPwdErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onNetworkError(throwable);
    }

}
