/*
 * Shared stateless click handler; every click passes its view to the static
 * MyHangActivity.retryLoad.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class MyHangErrorClickAction implements View.OnClickListener {
    private static final MyHangErrorClickAction instance = new MyHangErrorClickAction();

    private MyHangErrorClickAction() {
    }

    /**
     * No activity reference is held, so one instance is reused.
     */
    public static View.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        MyHangActivity.retryLoad(view);
    }
}
