/*
 * Click listener bound to a BaseActivity that treats any click on its view as a Back press by
 * calling the activity's onBackPressed; the clicked view is not inspected.
 */
package com.gd.tcmmerchantclient;

import android.view.View;


final class ToolbarClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    private ToolbarClickListener(BaseActivity i_activity) {
        this.activity = i_activity;
    }

    public static View.OnClickListener create(BaseActivity activity) {
        return new ToolbarClickListener(activity);
    }

    @Override
    public void onClick(View v1) {
        this.activity.onBackPressed();
    }
}
