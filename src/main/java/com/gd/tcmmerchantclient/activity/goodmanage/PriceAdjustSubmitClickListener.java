/*
 * Click listener that forwards the clicked view to PriceAdjustMentActivity's onSureClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class PriceAdjustSubmitClickListener implements View.OnClickListener {
    /**
     * The activity is kept for the listener's life, so it stays reachable while the view holds
     * this listener.
     */
    private final PriceAdjustMentActivity activity;

    private PriceAdjustSubmitClickListener(PriceAdjustMentActivity priceAdjustMentActivity) {
        this.activity = priceAdjustMentActivity;
    }

    public static View.OnClickListener create(PriceAdjustMentActivity priceAdjustMentActivity) {
        return new PriceAdjustSubmitClickListener(priceAdjustMentActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSureClick(view);
    }
}
