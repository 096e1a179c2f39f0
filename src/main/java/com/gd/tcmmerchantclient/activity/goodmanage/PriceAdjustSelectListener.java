/*
 * Listener for PriceAdjustPopup that hands the chosen status string to PriceAdjustMentActivity's
 * filterByStatus.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.popupwindow.PriceAdjustPopup;

final class PriceAdjustSelectListener implements PriceAdjustPopup.PriceAdjustListener {
    private final PriceAdjustMentActivity activity;

    private PriceAdjustSelectListener(PriceAdjustMentActivity activity) {
        this.activity = activity;
    }

    public static PriceAdjustPopup.PriceAdjustListener create(PriceAdjustMentActivity activity) {
        return new PriceAdjustSelectListener(activity);
    }

    @Override
    public void itemClick(String status) {
        // The status is passed as received, with no null or empty check here.
        this.activity.filterByStatus(status);
    }
}
