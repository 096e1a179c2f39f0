/*
 * Success callback bound to one MineActivityOne; each emitted value is cast to
 * StoreTodayInComeBean and passed to showTodayIncome.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.StoreTodayInComeBean;

import rx.functions.Action1;

final class MineActivityOneIncomeAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneIncomeAction(MineActivityOne activity) {
        this.activity = activity;
    }

    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneIncomeAction(activity);
    }

    /**
     * Any other emitted type fails the cast with ClassCastException.
     */
    @Override
    public void call(Object result) {
        activity.showTodayIncome((StoreTodayInComeBean) result);
    }
}
