/*
 * Forwards RxJava errors to the older-commission fragment's own error callback. Unlike the shared
 * handlers, it keeps a fragment reference, so each fragment needs its own instance.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

final class OlderCommissionErrorHandler implements rx.functions.Action1 {
    private final OlderCommissionFragment fragment;

    private OlderCommissionErrorHandler (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (OlderCommissionFragment fragment) {
        return new OlderCommissionErrorHandler(fragment);
    }

    @Override public void call (Object throwable) {
        fragment.onLoadError((Throwable)throwable);
    }
}
