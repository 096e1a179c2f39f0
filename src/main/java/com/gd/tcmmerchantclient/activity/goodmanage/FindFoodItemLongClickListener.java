/*
 * Long-press listener that forwards adapter, view and position to activity.onHistoryLongClick and
 * returns its result.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FindFoodItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    private final FindFoodActivity activity;

    private FindFoodItemLongClickListener(FindFoodActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemLongClickListener create(FindFoodActivity activity) {
        return new FindFoodItemLongClickListener(activity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The returned boolean reports whether the long press was handled; true marks it consumed
        // so the view does not also fire its ordinary click.
        return activity.onHistoryLongClick(baseQuickAdapter, view, position);
    }
}
