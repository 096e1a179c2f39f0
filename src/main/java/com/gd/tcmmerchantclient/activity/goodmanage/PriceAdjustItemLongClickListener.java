package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.a.a.a.a.c_2;

/**
 * Forwards a long press to the activity. The boolean returned by the activity is passed back to
 * the caller unchanged.
 */
final class PriceAdjustItemLongClickListener implements c_2.d {
    private final PriceAdjustMentActivity activity;

    private PriceAdjustItemLongClickListener(PriceAdjustMentActivity priceAdjustMentActivity) {
        this.activity = priceAdjustMentActivity;
    }

    public static c_2.d create(PriceAdjustMentActivity priceAdjustMentActivity) {
        PriceAdjustItemLongClickListener priceAdjustItemLongClickListener = new PriceAdjustItemLongClickListener(priceAdjustMentActivity);
        return priceAdjustItemLongClickListener;
    }

    @Override // com.a.a.a.a.c_2.d
    public boolean onItemLongClick(c_2 adapter, View view, int i) {
        boolean onItemLongPress = this.activity.onItemLongPress(adapter, view, i);
        return onItemLongPress;
    }
}
