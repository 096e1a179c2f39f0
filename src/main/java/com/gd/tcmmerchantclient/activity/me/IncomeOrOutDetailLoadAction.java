/*
 * Rx callback for buyer order data: each emitted value is cast to OrderDetailBean and passed to
 * onBuyerOrderLoaded on the activity given to create. Any other value type throws
 * ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

import rx.functions.Action1;

final class IncomeOrOutDetailLoadAction implements Action1 {
    private final IncomeOrOutDetailActivity activity;

    private IncomeOrOutDetailLoadAction(IncomeOrOutDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IncomeOrOutDetailActivity activity) {
        return new IncomeOrOutDetailLoadAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onBuyerOrderLoaded((OrderDetailBean)value);
    }
}
