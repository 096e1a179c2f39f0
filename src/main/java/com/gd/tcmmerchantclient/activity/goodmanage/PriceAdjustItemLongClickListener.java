/*
 * Adapter long-press listener that lets PriceAdjustMentActivity's onItemLongPress handle the event
 * and decide the result.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PriceAdjustItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    private final PriceAdjustMentActivity activity;

    private PriceAdjustItemLongClickListener(PriceAdjustMentActivity priceAdjustMentActivity) {
        this.activity = priceAdjustMentActivity;
    }

    public static BaseQuickAdapter.OnItemLongClickListener create(PriceAdjustMentActivity priceAdjustMentActivity) {
        return new PriceAdjustItemLongClickListener(priceAdjustMentActivity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
        // The adapter, the view and the position i are passed through as received, and the boolean
        // comes back unchanged.
        return this.activity.onItemLongPress(adapter, view, i);
    }
}
