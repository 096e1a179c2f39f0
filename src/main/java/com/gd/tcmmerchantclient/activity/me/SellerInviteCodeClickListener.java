/*
 * Click handler bound to a SellerGetInviteCodeActivity; each click and its view are passed to that
 * activity's onBackClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class SellerInviteCodeClickListener implements View.OnClickListener {
    private final SellerGetInviteCodeActivity activity;

    private SellerInviteCodeClickListener(SellerGetInviteCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call wraps the given activity in a new listener.
     */
    public static View.OnClickListener create(SellerGetInviteCodeActivity activity) {
        return new SellerInviteCodeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
