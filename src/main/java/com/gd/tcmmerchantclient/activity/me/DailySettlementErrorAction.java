/*
 * Rx callback that casts each value it receives to Throwable and hands it to onBillLoadError on
 * the DailySettlementActivity given to create. A value that is not a Throwable throws
 * ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.me;

import rx.functions.Action1;

final class DailySettlementErrorAction implements Action1 {
    private final DailySettlementActivity activity;

    private DailySettlementErrorAction(DailySettlementActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DailySettlementActivity activity) {
        return new DailySettlementErrorAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onBillLoadError((Throwable)value);
    }
}
