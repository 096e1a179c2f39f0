/*
 * RxJava Action1 callback bound to one DailyReconciliationActivity; it hands each emitted result
 * on to that activity.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.InComeDeTailBean;

import rx.functions.Action1;

final class DailyReconciliationIncomeAction implements Action1 {
    private final DailyReconciliationActivity activity;

    private DailyReconciliationIncomeAction(DailyReconciliationActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DailyReconciliationActivity activity) {
        return new DailyReconciliationIncomeAction(activity);
    }

    /**
     * The cast throws ClassCastException if the stream emits any other type; a null passes the
     * cast unchanged.
     */
    @Override
    public void call(Object result) {
        // The InComeDeTailBean result goes to showStatement on the held activity.
        activity.showStatement((InComeDeTailBean) result);
    }
}
