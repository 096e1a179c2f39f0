/*
 * Bridges the expandable adapter's group click to GoodsClassifyActivity, running its
 * onLeftGroupSelected with the group id, position and name.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.adapter.GoodsClassifyExpandableAdapter;

final class GoodsClassifyGroupClickListener implements GoodsClassifyExpandableAdapter.GroupClickListener {
    private final GoodsClassifyActivity activity;

    private GoodsClassifyGroupClickListener(GoodsClassifyActivity activity) {
        this.activity = activity;
    }

    public static GoodsClassifyExpandableAdapter.GroupClickListener create(GoodsClassifyActivity activity) {
        return new GoodsClassifyGroupClickListener(activity);
    }

    @Override
    public void OnItemGroupClick(String gId, int position, String name) {
        // The arguments are passed in the order they arrive, and nothing is checked or changed
        // here.
        this.activity.onLeftGroupSelected(gId, position, name);
    }
}
