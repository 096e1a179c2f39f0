/*
 * Success callback bound to a MineMoreActivity; each emitted value is cast to GetVersionResponse
 * and handed to handleVersionResult.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.GetVersionResponse;

import rx.functions.Action1;

final class MineMoreVersionAction implements Action1 {
    private final MineMoreActivity activity;

    private MineMoreVersionAction(MineMoreActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MineMoreActivity activity) {
        return new MineMoreVersionAction(activity);
    }

    /**
     * Any other type fails the cast before the activity is reached.
     */
    @Override
    public void call(Object result) {
        activity.handleVersionResult((GetVersionResponse) result);
    }
}
