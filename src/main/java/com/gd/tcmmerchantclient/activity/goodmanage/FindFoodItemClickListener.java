/*
 * Quick-adapter item-click listener that forwards adapter, view and position to
 * activity.onHistoryClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FindFoodItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FindFoodActivity activity;

    private FindFoodItemClickListener(FindFoodActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(FindFoodActivity activity) {
        return new FindFoodItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position is passed unchanged, so mapping it to an item and any bounds check are left
        // to activity.onHistoryClick.
        activity.onHistoryClick(baseQuickAdapter, view, position);
    }
}
