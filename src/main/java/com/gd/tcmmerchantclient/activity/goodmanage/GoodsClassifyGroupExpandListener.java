/*
 * Expand listener that calls activity.collapseOtherGroups with the position of the group that just
 * opened.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.widget.ExpandableListView;

final class GoodsClassifyGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    private final GoodsClassifyActivity activity;

    private GoodsClassifyGroupExpandListener(GoodsClassifyActivity activity) {
        this.activity = activity;
    }

    public static ExpandableListView.OnGroupExpandListener create(GoodsClassifyActivity activity) {
        return new GoodsClassifyGroupExpandListener(activity);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // ExpandableListView fires this after the group has expanded, so the activity sees that
        // group already open.
        activity.collapseOtherGroups(groupPosition);
    }
}
