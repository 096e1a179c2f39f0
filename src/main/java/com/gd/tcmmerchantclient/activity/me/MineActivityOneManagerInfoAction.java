/*
 * RxJava Action1 that passes each emitted AcceptOrderList to MineActivityOne.showManagerInfo.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class MineActivityOneManagerInfoAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneManagerInfoAction(MineActivityOne activity) {
        this.activity = activity;
    }

    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneManagerInfoAction(activity);
    }

    @Override
    public void call(Object result) {
        // An item of any other type throws ClassCastException at this cast; null reaches the
        // activity unchanged.
        activity.showManagerInfo((AcceptOrderList) result);
    }
}
