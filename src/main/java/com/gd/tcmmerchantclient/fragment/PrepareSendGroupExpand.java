/*
 * Listener for ExpandableListView group expansion that calls collapseOtherGroups with the position
 * of the group just expanded, on the PrepareSendGoods passed to create.
 */
package com.gd.tcmmerchantclient.fragment;

import android.widget.ExpandableListView;

final class PrepareSendGroupExpand implements ExpandableListView.OnGroupExpandListener {
    private final PrepareSendGoods goods;

    private PrepareSendGroupExpand(PrepareSendGoods goods) {
        this.goods = goods;
    }

    public static ExpandableListView.OnGroupExpandListener create(PrepareSendGoods goods) {
        return new PrepareSendGroupExpand(goods);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        goods.collapseOtherGroups(groupPosition);
    }
}
