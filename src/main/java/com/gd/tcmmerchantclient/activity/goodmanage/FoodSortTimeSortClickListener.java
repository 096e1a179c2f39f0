/*
 * Click listener that hands the clicked view to activity.onTimeSortClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class FoodSortTimeSortClickListener implements View.OnClickListener {
    private final FoodSortActivity activity;

    private FoodSortTimeSortClickListener(FoodSortActivity activity) {
        this.activity = activity;
    }

    /**
     * New instance per call, bound to the given activity; the listener stores nothing else.
     */
    public static View.OnClickListener create(FoodSortActivity activity) {
        return new FoodSortTimeSortClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onTimeSortClick(v);
    }
}
