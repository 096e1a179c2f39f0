/*
 * Rx callback for list data: each emitted value is cast to TypeListBean and handed to onListLoaded
 * on the IncomeOrOutTypeActivity given to create. Other value types throw ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.TypeListBean;

import rx.functions.Action1;

final class IncomeOrOutTypeDataAction implements Action1 {
    private final IncomeOrOutTypeActivity activity;

    private IncomeOrOutTypeDataAction(IncomeOrOutTypeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IncomeOrOutTypeActivity activity) {
        return new IncomeOrOutTypeDataAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onListLoaded((TypeListBean)value);
    }
}
