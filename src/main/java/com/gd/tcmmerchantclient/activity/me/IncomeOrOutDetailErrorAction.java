package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance forwards every error to the static
 * IncomeOrOutDetailActivity.onBuyerOrderError.
 */
final class IncomeOrOutDetailErrorAction implements Action1 {
    private static final IncomeOrOutDetailErrorAction instance = new IncomeOrOutDetailErrorAction();

    private IncomeOrOutDetailErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object value) {
        IncomeOrOutDetailActivity.onBuyerOrderError((Throwable)value);
    }
}
