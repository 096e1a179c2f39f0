/*
 * Action0 that holds a BaseActivity and calls its hideProgressDialog each time it is invoked;
 * create() makes a new instance for the given activity.
 */
package com.gd.tcmmerchantclient;


import rx.functions.Action0;

final class HideProgressAction implements Action0 {
    private final BaseActivity activity;

    private HideProgressAction(BaseActivity i_activity) {
        this.activity = i_activity;
    }

    public static Action0 create(BaseActivity activity) {
        return new HideProgressAction(activity);
    }

    @Override
    public void call() {
        this.activity.hideProgressDialog();
    }
}
