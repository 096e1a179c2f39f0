package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.PriceAdjustmentBean;

import rx.functions.Action1;

/**
 * Carries one string fixed at creation and passes it ahead of each emitted PriceAdjustmentBean. A
 * wrong item type throws on the cast.
 */
final class PriceAdjustmentAction implements Action1 {
    private final PriceAdjustMentActivity activity;
    private final String text;

    private PriceAdjustmentAction(PriceAdjustMentActivity priceAdjustMentActivity, String str) {
        this.activity = priceAdjustMentActivity;
        this.text = str;
    }

    public static Action1 create(PriceAdjustMentActivity priceAdjustMentActivity, String str) {
        return new PriceAdjustmentAction(priceAdjustMentActivity, str);
    }

    @Override
    public void call(Object obj) {
        this.activity.handlePriceList(this.text, (PriceAdjustmentBean) obj);
    }
}
