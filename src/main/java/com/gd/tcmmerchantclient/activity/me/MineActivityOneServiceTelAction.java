/*
 * Subscriber callback that holds the MineActivityOne given to create and routes each emitted
 * result to showServiceTelephone. A null item passes the cast and arrives as null. Instances come
 * only from create.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

/**
 * Casts each emitted value to AcceptOrderList for showServiceTelephone; any other type throws
 * ClassCastException.
 */
final class MineActivityOneServiceTelAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneServiceTelAction(MineActivityOne activity) {
        this.activity = activity;
    }

    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneServiceTelAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.showServiceTelephone((AcceptOrderList)value);
    }
}
