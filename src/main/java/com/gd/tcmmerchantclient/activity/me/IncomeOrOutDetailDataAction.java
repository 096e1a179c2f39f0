/*
 * Rx callback for seller order data: each emitted value is cast to OrderDetailBean and passed to
 * onSellerOrderLoaded on the activity given to create. Any other value type throws
 * ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

import rx.functions.Action1;

final class IncomeOrOutDetailDataAction implements Action1 {
    private final IncomeOrOutDetailActivity activity;

    private IncomeOrOutDetailDataAction(IncomeOrOutDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IncomeOrOutDetailActivity activity) {
        return new IncomeOrOutDetailDataAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onSellerOrderLoaded((OrderDetailBean)value);
    }
}
