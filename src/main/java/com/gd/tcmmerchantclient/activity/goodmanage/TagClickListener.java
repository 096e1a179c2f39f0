/*
 * Tag-click listener for a TagFlowLayout that delegates every click to the bound AddGoodActivity's
 * onTagSelected, passing the tapped view, its position and the parent layout.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

final class TagClickListener implements TagFlowLayout.OnTagClickListener {

    private final AddGoodActivity activity;

    private TagClickListener(AddGoodActivity activity) {
        this.activity = activity;
    }

    public static TagFlowLayout.OnTagClickListener create(AddGoodActivity activity) {
        return new TagClickListener(activity);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The boolean from onTagSelected is returned unchanged to the layout that fired the click.
        return activity.onTagSelected(view, position, parent);
    }
}
