/*
 * RxJava Action1 that passes each emitted AcceptOrderList to MineActivityOne.showUserLogo.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class MineActivityOneLogoAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneLogoAction(MineActivityOne activity) {
        this.activity = activity;
    }

    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneLogoAction(activity);
    }

    @Override
    public void call(Object result) {
        // An item of any other type throws ClassCastException at this cast; null passes through.
        activity.showUserLogo((AcceptOrderList) result);
    }
}
