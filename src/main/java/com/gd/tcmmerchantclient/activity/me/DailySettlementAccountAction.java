/*
 * Bridges an RxJava emission to DailySettlementActivity.openAccount, so a subscription can deliver
 * its CmbpayAccount result straight to the activity. create builds a new action per call. A null
 * item passes the cast and reaches openAccount as null.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.CmbpayAccount;

import rx.functions.Action1;

/**
 * Casts each emitted value to CmbpayAccount for DailySettlementActivity.openAccount; any other
 * type throws ClassCastException.
 */
final class DailySettlementAccountAction implements Action1 {
    private final DailySettlementActivity activity;

    private DailySettlementAccountAction(DailySettlementActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DailySettlementActivity activity) {
        return new DailySettlementAccountAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.openAccount((CmbpayAccount)value);
    }
}
