/*
 * Rx success callback that delivers each emitted GreensListBean to the activity's onGoodsLoaded.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.GreensListBean;

import rx.functions.Action1;

final class SelectGoodstwoGreensAction implements Action1 {
    private final SelectGoodstwoActivity activity;

    private SelectGoodstwoGreensAction(SelectGoodstwoActivity selectGoodstwoActivity) {
        this.activity = selectGoodstwoActivity;
    }

    public static Action1 create(SelectGoodstwoActivity selectGoodstwoActivity) {
        return new SelectGoodstwoGreensAction(selectGoodstwoActivity);
    }

    @Override
    public void call(Object obj) {
        // An emission of any other type makes this cast throw ClassCastException, and the activity
        // method is not reached.
        this.activity.onGoodsLoaded((GreensListBean) obj);
    }
}
