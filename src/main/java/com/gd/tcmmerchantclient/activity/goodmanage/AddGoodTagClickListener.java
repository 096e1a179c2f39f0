/*
 * Adapts a TagFlowLayout tag click into a call on AddGoodActivity. It passes along the list
 * captured when the listener was built, so the activity can relate the clicked index to that list.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

final class AddGoodTagClickListener implements TagFlowLayout.OnTagClickListener {
    private final AddGoodActivity activity;
    /**
     * This is the same list reference given to create, not a copy, so changes made to the list
     * later are seen on click.
     */
    private final List items;

    private AddGoodTagClickListener(AddGoodActivity addGoodActivity, List list) {
        this.activity = addGoodActivity;
        this.items = list;
    }

    public static TagFlowLayout.OnTagClickListener create(AddGoodActivity addGoodActivity, List list) {
        AddGoodTagClickListener addGoodTagClickListener = new AddGoodTagClickListener(addGoodActivity, list);
        return addGoodTagClickListener;
    }

    @Override // com.zhy.view.flowlayout.TagFlowLayout.OnTagClickListener
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        // The activity's boolean result goes straight back to TagFlowLayout unchanged.
        boolean onTagSelectedWithList = this.activity.onGoodsTagSelected(this.items, view, i, flowLayout);
        return onTagSelectedWithList;
    }
}
