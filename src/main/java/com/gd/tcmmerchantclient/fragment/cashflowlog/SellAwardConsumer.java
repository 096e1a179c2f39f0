/*
 * Passes each SellAwardBean emitted by an RxJava stream to the sell-award fragment's display
 * method.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.SellAwardBean;

final class SellAwardConsumer implements rx.functions.Action1 {
    private final SellAwardFragment fragment;

    private SellAwardConsumer (SellAwardFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (SellAwardFragment fragment) {
        return new SellAwardConsumer(fragment);
    }

    @Override public void call (Object value) {
        // Any other emitted type throws ClassCastException.
        fragment.showSellAward((SellAwardBean)value);
    }
}
