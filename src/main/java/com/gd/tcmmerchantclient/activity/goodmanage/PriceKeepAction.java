/*
 * Rx success callback that casts each emitted item to PriceKeepBean and passes it to the
 * activity's handleKeepResult.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.PriceKeepBean;

import rx.functions.Action1;

final class PriceKeepAction implements Action1 {
    private final PriceAdjustMentActivity activity;

    private PriceKeepAction(PriceAdjustMentActivity priceAdjustMentActivity) {
        this.activity = priceAdjustMentActivity;
    }

    public static Action1 create(PriceAdjustMentActivity priceAdjustMentActivity) {
        // Each call makes one new action tied to the given activity.
        return new PriceKeepAction(priceAdjustMentActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleKeepResult((PriceKeepBean) obj);
    }
}
