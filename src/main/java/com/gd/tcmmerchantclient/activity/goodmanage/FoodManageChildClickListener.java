/*
 * Child-view click listener that forwards adapter, clicked child view and row position to
 * activity.onItemChildClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FoodManageChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final FoodManageActivity activity;

    private FoodManageChildClickListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(FoodManageActivity activity) {
        return new FoodManageChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The view is the child that was clicked inside the row rather than the row itself, so the
        // activity can branch on which child it was.
        activity.onItemChildClick(baseQuickAdapter, view, position);
    }
}
