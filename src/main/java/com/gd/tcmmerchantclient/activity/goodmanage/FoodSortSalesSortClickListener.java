/*
 * Click listener that hands the clicked view to activity.onSalesSortClick;
 * FoodSortTimeSortClickListener has the same shape but calls onTimeSortClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class FoodSortSalesSortClickListener implements View.OnClickListener {
    private final FoodSortActivity activity;

    private FoodSortSalesSortClickListener(FoodSortActivity activity) {
        this.activity = activity;
    }

    /**
     * New instance per call, bound to the given activity.
     */
    public static View.OnClickListener create(FoodSortActivity activity) {
        return new FoodSortSalesSortClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSalesSortClick(v);
    }
}
