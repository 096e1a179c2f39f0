package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

/**
 * Holds no state; one shared instance forwards errors to the static
 * IncomeOrOutTypeActivity.onListLoadError.
 */
final class IncomeOrOutTypeErrorAction implements Action1 {
    private static final IncomeOrOutTypeErrorAction instance = new IncomeOrOutTypeErrorAction();

    private IncomeOrOutTypeErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object value) {
        IncomeOrOutTypeActivity.onListLoadError((Throwable)value);
    }
}
