/*
 * Click listener that hands the clicked view to PriceAdjustMentActivity's onFilterClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class PriceAdjustClickListener implements View.OnClickListener {
    /**
     * This strong reference keeps the activity reachable while a view keeps this listener.
     */
    private final PriceAdjustMentActivity activity;

    private PriceAdjustClickListener(PriceAdjustMentActivity priceAdjustMentActivity) {
        this.activity = priceAdjustMentActivity;
    }

    public static View.OnClickListener create(PriceAdjustMentActivity priceAdjustMentActivity) {
        return new PriceAdjustClickListener(priceAdjustMentActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onFilterClick(view);
    }
}
