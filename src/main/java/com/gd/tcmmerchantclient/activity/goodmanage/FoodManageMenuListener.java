/*
 * Row-menu listener for FoodsListAdapter that forwards position, item view and parent view to
 * activity.showFoodPopup.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.adapter.FoodsListAdapter;

final class FoodManageMenuListener implements FoodsListAdapter.PopupItemListener {
    private final FoodManageActivity activity;

    private FoodManageMenuListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static FoodsListAdapter.PopupItemListener create(FoodManageActivity activity) {
        return new FoodManageMenuListener(activity);
    }

    @Override
    public void popuItem(int position, View item, View parent) {
        // Both views are passed through unchanged; the method name popuItem must match the
        // adapter's interface exactly as declared.
        activity.showFoodPopup(position, item, parent);
    }
}
