/*
 * Long-press listener that forwards adapter, view and position to activity.onItemLongClick and
 * returns its answer.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FoodManageItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    private final FoodManageActivity activity;

    private FoodManageItemLongClickListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemLongClickListener create(FoodManageActivity activity) {
        return new FoodManageItemLongClickListener(activity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Returning true marks the long press as handled so no ordinary click follows; false lets
        // the click go on.
        return activity.onItemLongClick(baseQuickAdapter, view, position);
    }
}
