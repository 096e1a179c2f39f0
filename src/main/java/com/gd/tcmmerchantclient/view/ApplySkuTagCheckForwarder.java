/*
 * Lets a TagFlowLayout send tag taps to ApplySkuView.onDesUnitTagClick. create binds the listener
 * to one ApplySkuView.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

final /* synthetic */ class ApplySkuTagCheckForwarder implements TagFlowLayout.OnTagClickListener {
    private final ApplySkuView applySkuView;

    private ApplySkuTagCheckForwarder(ApplySkuView applySkuView) {
        this.applySkuView = applySkuView;
    }

    public static TagFlowLayout.OnTagClickListener create(ApplySkuView applySkuView) {
        return new ApplySkuTagCheckForwarder(applySkuView);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        // Passes on the tapped view, its position and the layout unchanged, and returns
        // onDesUnitTagClick's result as the tag-click result.
        return this.applySkuView.onDesUnitTagClick(view, position, flowLayout);
    }
}
