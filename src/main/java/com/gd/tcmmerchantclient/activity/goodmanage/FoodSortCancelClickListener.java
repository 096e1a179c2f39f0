/*
 * Click listener that hands the clicked view to activity.onCancelClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class FoodSortCancelClickListener implements View.OnClickListener {
    private final FoodSortActivity activity;

    private FoodSortCancelClickListener(FoodSortActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a fresh instance tied to the given activity; nothing else is stored.
     */
    public static View.OnClickListener create(FoodSortActivity activity) {
        return new FoodSortCancelClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick(v);
    }
}
