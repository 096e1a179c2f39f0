/*
 * Selection listener for ClassifyPopup that passes the chosen kind and type names to
 * activity.updateClassId.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.popupwindow.ClassifyPopup;

final class FoodManageItemPopupListener implements ClassifyPopup.OnItemSelectListener {
    private final FoodManageActivity activity;

    private FoodManageItemPopupListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static ClassifyPopup.OnItemSelectListener create(FoodManageActivity activity) {
        return new FoodManageItemPopupListener(activity);
    }

    @Override
    public void itemClick(String kindName, String typeName) {
        // The two strings keep the interface's order, kind first and type second, and are passed
        // through unchanged.
        activity.updateClassId(kindName, typeName);
    }
}
