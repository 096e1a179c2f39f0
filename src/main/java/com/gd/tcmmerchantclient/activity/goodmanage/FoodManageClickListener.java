/*
 * Click listener that passes the clicked view to activity.scrollToTop.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class FoodManageClickListener implements View.OnClickListener {
    private final FoodManageActivity activity;

    private FoodManageClickListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new instance bound to the given activity; the listener keeps no other
     * state.
     */
    public static View.OnClickListener create(FoodManageActivity activity) {
        return new FoodManageClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.scrollToTop(v);
    }
}
