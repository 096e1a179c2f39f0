/*
 * Shared stateless error callback; every error is cast to Throwable and passed to the static
 * MyDeliveryActivity.handleError.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class MyDeliveryErrorAction implements Action1 {
    private static final MyDeliveryErrorAction instance = new MyDeliveryErrorAction();

    private MyDeliveryErrorAction() {
    }

    /**
     * Always returns the same instance.
     */
    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        MyDeliveryActivity.handleError((java.lang.Throwable) error);
    }
}
