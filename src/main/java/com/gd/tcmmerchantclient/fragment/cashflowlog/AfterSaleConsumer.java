/*
 * Adapts an RxJava Action1 callback so that each emitted value reaches the after-sale fragment's
 * display method.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.AfterSaleBean;

final class AfterSaleConsumer implements rx.functions.Action1 {
    private final AfterSaleFragment fragment;

    private AfterSaleConsumer (AfterSaleFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (AfterSaleFragment fragment) {
        return new AfterSaleConsumer(fragment);
    }

    @Override public void call (Object value) {
        // The cast throws ClassCastException if the stream emits anything other than an
        // AfterSaleBean.
        fragment.showAfterSale((AfterSaleBean)value);
    }
}
