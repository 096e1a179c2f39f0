/*
 * Passes each OlderComBean emitted by an RxJava stream to the older-commission fragment for
 * display.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.OlderComBean;

final class OlderCommissionConsumer implements rx.functions.Action1 {
    private final OlderCommissionFragment fragment;

    private OlderCommissionConsumer (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (OlderCommissionFragment fragment) {
        return new OlderCommissionConsumer(fragment);
    }

    @Override public void call (Object value) {
        // A value of any other type throws ClassCastException at this cast.
        fragment.showOlderCommission((OlderComBean)value);
    }
}
