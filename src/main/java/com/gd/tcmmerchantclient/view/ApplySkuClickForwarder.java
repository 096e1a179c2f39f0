/*
 * Turns a click into a call to ApplySkuView.onRemoveClick. create binds one ApplySkuView, and
 * every click passes the clicked view to that same instance.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

/**
 * Click listener that passes the clicked view to ApplySkuView.onRemoveClick.
 */
final /* synthetic */ class ApplySkuClickForwarder implements View.OnClickListener {
    private final ApplySkuView applySkuView;

    private ApplySkuClickForwarder(ApplySkuView applySkuView) {
        this.applySkuView = applySkuView;
    }

    public static View.OnClickListener create(ApplySkuView applySkuView) {
        return new ApplySkuClickForwarder(applySkuView);
    }

    @Override
    public void onClick(View view) {
        this.applySkuView.onRemoveClick(view);
    }
}
