/*
 * Rx error callback bound to a SelectGoodstwoActivity instance that forwards the Throwable to
 * onGoodsLoadError.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class SelectGoodstwoErrorAction implements Action1 {
    private final SelectGoodstwoActivity activity;

    private SelectGoodstwoErrorAction(SelectGoodstwoActivity selectGoodstwoActivity) {
        this.activity = selectGoodstwoActivity;
    }

    public static Action1 create(SelectGoodstwoActivity selectGoodstwoActivity) {
        // This is not a singleton, unlike the static error actions, because it calls an instance
        // method.
        return new SelectGoodstwoErrorAction(selectGoodstwoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onGoodsLoadError((Throwable) obj);
    }
}
