/*
 * Click handler bound to a MyHangActivity; each click passes its view to that activity's
 * showHangDialog rather than a back action.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyHangClickListener implements View.OnClickListener {
    private final MyHangActivity activity;

    private MyHangClickListener(MyHangActivity activity) {
        this.activity = activity;
    }

    /**
     * New listener per call.
     */
    public static View.OnClickListener create(MyHangActivity activity) {
        return new MyHangClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showHangDialog(view);
    }
}
