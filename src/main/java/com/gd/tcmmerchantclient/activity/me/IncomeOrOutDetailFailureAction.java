package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

/**
 * Holds no state; one shared instance passes errors to the static
 * IncomeOrOutDetailActivity.onSellerOrderError.
 */
final class IncomeOrOutDetailFailureAction implements Action1 {
    private static final IncomeOrOutDetailFailureAction instance = new IncomeOrOutDetailFailureAction();

    private IncomeOrOutDetailFailureAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object value) {
        IncomeOrOutDetailActivity.onSellerOrderError((Throwable)value);
    }
}
