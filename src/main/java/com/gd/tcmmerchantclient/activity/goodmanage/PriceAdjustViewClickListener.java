package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

/**
 * Routes clicks to the activity's cancel handler. It holds the activity for as long as the view
 * keeps this listener.
 */
final class PriceAdjustViewClickListener implements View.OnClickListener {
    private final PriceAdjustMentActivity activity;

    private PriceAdjustViewClickListener(PriceAdjustMentActivity priceAdjustMentActivity) {
        this.activity = priceAdjustMentActivity;
    }

    public static View.OnClickListener create(PriceAdjustMentActivity priceAdjustMentActivity) {
        PriceAdjustViewClickListener priceAdjustViewClickListener = new PriceAdjustViewClickListener(priceAdjustMentActivity);
        return priceAdjustViewClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
