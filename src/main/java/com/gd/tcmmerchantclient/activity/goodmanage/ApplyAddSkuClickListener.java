/*
 * Click listener that forwards each click to the bound ApplyAddSkuActivity's onApplyListClick;
 * every create call wraps the given activity in a new listener.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class ApplyAddSkuClickListener implements View.OnClickListener {

    private final ApplyAddSkuActivity activity;

    private ApplyAddSkuClickListener(ApplyAddSkuActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ApplyAddSkuActivity activity) {
        return new ApplyAddSkuClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The view passed on is the one Android reports as clicked.
        activity.onApplyListClick(v);
    }
}
