/*
 * Forwards each click on the view it is attached to, together with that view, to the activity's
 * onPickTimeClicked; every create call makes a new listener tied to one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;


final class MonthCheckClickListener implements View.OnClickListener {
    private final MonthCheckActivity activity;

    private MonthCheckClickListener(MonthCheckActivity monthCheckActivity) {
        this.activity = monthCheckActivity;
    }

    public static View.OnClickListener create(MonthCheckActivity monthCheckActivity) {
        return new MonthCheckClickListener(monthCheckActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onPickTimeClicked(view);
    }
}
