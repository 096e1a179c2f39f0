/*
 * Item-click listener that forwards adapter, view and position to activity.onItemClickEdit.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FoodManageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FoodManageActivity activity;

    private FoodManageItemClickListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(FoodManageActivity activity) {
        return new FoodManageItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Row taps, child-view taps and long presses each use their own listener class, so this
        // path sees only a plain row tap.
        activity.onItemClickEdit(baseQuickAdapter, view, position);
    }
}
