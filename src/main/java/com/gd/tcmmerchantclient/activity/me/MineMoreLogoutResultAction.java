/*
 * RxJava Action1 that passes each emitted AcceptOrderList to MineMoreActivity.handleLogoutResult.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class MineMoreLogoutResultAction implements Action1 {
    private final MineMoreActivity activity;

    private MineMoreLogoutResultAction(MineMoreActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MineMoreActivity activity) {
        return new MineMoreLogoutResultAction(activity);
    }

    @Override
    public void call(Object result) {
        // An item of any other type throws ClassCastException at this cast; null reaches the
        // activity unchanged.
        activity.handleLogoutResult((AcceptOrderList) result);
    }
}
