/*
 * Click handler bound to a MineMoreActivity that forwards each click and its view to that
 * activity's onBackClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MineMoreClickListener implements View.OnClickListener {
    private final MineMoreActivity activity;

    private MineMoreClickListener(MineMoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new listener per activity.
     */
    public static View.OnClickListener create(MineMoreActivity activity) {
        return new MineMoreClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
