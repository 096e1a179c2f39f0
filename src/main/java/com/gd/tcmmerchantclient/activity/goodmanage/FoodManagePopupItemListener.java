/*
 * Listener for ClassifyPopup2 that passes the chosen depId and depName to
 * activity.updateGroupStatus.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.popupwindow.ClassifyPopup2;

final class FoodManagePopupItemListener implements ClassifyPopup2.ClassifyListener {
    private final FoodManageActivity activity;

    private FoodManagePopupItemListener(FoodManageActivity activity) {
        this.activity = activity;
    }

    public static ClassifyPopup2.ClassifyListener create(FoodManageActivity activity) {
        return new FoodManagePopupItemListener(activity);
    }

    @Override
    public void itemClick(String depId, String depName) {
        // Arguments keep the interface's order, id first and name second; swapping them here would
        // hand the activity a name where it expects an id.
        activity.updateGroupStatus(depId, depName);
    }
}
