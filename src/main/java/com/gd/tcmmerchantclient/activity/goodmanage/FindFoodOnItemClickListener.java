/*
 * Second quick-adapter item-click listener for the same activity; unlike FindFoodItemClickListener
 * it routes each tap to activity.onFoodClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FindFoodOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FindFoodActivity activity;

    private FindFoodOnItemClickListener(FindFoodActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(FindFoodActivity activity) {
        return new FindFoodOnItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position is passed unchanged; the activity has to map it to its own item.
        activity.onFoodClick(baseQuickAdapter, view, position);
    }
}
