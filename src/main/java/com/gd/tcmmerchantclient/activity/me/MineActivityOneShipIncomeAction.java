/*
 * An RxJava Action1 bound to one MineActivityOne, so each value an observable delivers reaches
 * that activity's ship income handler.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.TypeListBean;

import rx.functions.Action1;

/**
 * Casts each emitted value to TypeListBean for MineActivityOne.handleShipIncome; other types throw
 * ClassCastException.
 */
final class MineActivityOneShipIncomeAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneShipIncomeAction(MineActivityOne activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and each call
     * returns a new instance.
     */
    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneShipIncomeAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.handleShipIncome((TypeListBean)value);
    }
}
