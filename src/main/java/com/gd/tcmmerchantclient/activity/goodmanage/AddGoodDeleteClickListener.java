/*
 * Fixes spuName, standard and position when the listener is created, and passes them with the
 * clicked view to AddGoodActivity.confirmDelete.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class AddGoodDeleteClickListener implements View.OnClickListener {
    private final AddGoodActivity activity;
    private final String spuName;
    private final String standard;
    /**
     * The position is captured when the listener is made, so if the list shifts afterwards the
     * click still reports this old index.
     */
    private final int position;

    private AddGoodDeleteClickListener(AddGoodActivity activity, String spuName, String standard, int position) {
        this.activity = activity;
        this.spuName = spuName;
        this.standard = standard;
        this.position = position;
    }

    public static View.OnClickListener create(AddGoodActivity activity, String spuName, String standard, int position) {
        return new AddGoodDeleteClickListener(activity, spuName, standard, position);
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDelete(this.spuName, this.standard, this.position, view);
    }
}
