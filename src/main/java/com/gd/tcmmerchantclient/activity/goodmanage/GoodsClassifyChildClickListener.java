/*
 * Child-click listener for GoodsClassifyExpandableAdapter that forwards all seven callback
 * arguments, in the same order, to activity.onClassItemSelected.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;
import android.view.ViewGroup;

import com.gd.tcmmerchantclient.adapter.GoodsClassifyExpandableAdapter;

final class GoodsClassifyChildClickListener implements GoodsClassifyExpandableAdapter.ChildClickListener {
    private final GoodsClassifyActivity activity;

    private GoodsClassifyChildClickListener(GoodsClassifyActivity activity) {
        this.activity = activity;
    }

    public static GoodsClassifyExpandableAdapter.ChildClickListener create(GoodsClassifyActivity activity) {
        return new GoodsClassifyChildClickListener(activity);
    }

    @Override
    public void OnItemChildClick(View view, int groupPosition, int childPosition, String childName, boolean selectStatus, ViewGroup parent, String firstId) {
        // Nothing is read or changed here: the view, group and child positions, child name,
        // selection flag, parent group and firstId reach the activity exactly as the adapter sent
        // them.
        activity.onClassItemSelected(view, groupPosition, childPosition, childName, selectStatus, parent, firstId);
    }
}
