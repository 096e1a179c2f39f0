/*
 * Rx success callback that pairs each emitted PriceAdjustmentBean with a status fixed at creation
 * and hands both to handlePriceList.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.PriceAdjustmentBean;

import rx.functions.Action1;

final class PriceAdjustmentAction implements Action1 {
    private final PriceAdjustMentActivity activity;
    /**
     * The status is captured when create is called, so later changes elsewhere do not alter what
     * this action passes.
     */
    private final String status;

    private PriceAdjustmentAction(PriceAdjustMentActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    public static Action1 create(PriceAdjustMentActivity activity, String status) {
        return new PriceAdjustmentAction(activity, status);
    }

    @Override
    public void call(Object obj) {
        // Items of any other type make the cast throw.
        this.activity.handlePriceList(this.status, (PriceAdjustmentBean) obj);
    }
}
