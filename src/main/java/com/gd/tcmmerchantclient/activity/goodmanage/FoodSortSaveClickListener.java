/*
 * Click listener that hands the clicked view to activity.onSaveClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class FoodSortSaveClickListener implements View.OnClickListener {
    private final FoodSortActivity activity;

    private FoodSortSaveClickListener(FoodSortActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new instance bound to the given activity; nothing else is stored.
     */
    public static View.OnClickListener create(FoodSortActivity activity) {
        return new FoodSortSaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClick(v);
    }
}
