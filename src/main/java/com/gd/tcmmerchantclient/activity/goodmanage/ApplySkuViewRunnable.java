/*
 * Runnable that, when run, asks the bound ApplyAddSkuActivity to scroll to the given ApplySkuView;
 * both are captured at create time, so it can be posted and run later.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.view.ApplySkuView;

final class ApplySkuViewRunnable implements Runnable {

    private final ApplyAddSkuActivity activity;
    private final ApplySkuView view;

    private ApplySkuViewRunnable(ApplyAddSkuActivity activity, ApplySkuView view) {
        this.activity = activity;
        this.view = view;
    }

    public static Runnable create(ApplyAddSkuActivity activity, ApplySkuView view) {
        return new ApplySkuViewRunnable(activity, view);
    }

    @Override
    public void run() {
        // Uses the view captured at creation, not one looked up at run time.
        activity.scrollToSku(view);
    }
}
