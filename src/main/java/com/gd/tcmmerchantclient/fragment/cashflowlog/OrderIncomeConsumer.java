/*
 * Delivers each OrderIncomeBean from an RxJava stream to the order-income fragment's loaded
 * callback.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.OrderIncomeBean;

final class OrderIncomeConsumer implements rx.functions.Action1 {
    private final OrderIncomeFragment fragment;

    private OrderIncomeConsumer (OrderIncomeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (OrderIncomeFragment fragment) {
        return new OrderIncomeConsumer(fragment);
    }

    @Override public void call (Object value) {
        // Emitting any other type throws ClassCastException here.
        fragment.onOrderInfoLoaded((OrderIncomeBean)value);
    }
}
