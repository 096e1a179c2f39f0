package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.adapter.GoodsClassifyExpandableAdapter;

/**
 * Relays a group click from the expandable adapter to the activity. The argument order is kept:
 * first string, position, second string.
 */
final class GoodsClassifyGroupClickListener implements GoodsClassifyExpandableAdapter.GroupClickListener {
    private final GoodsClassifyActivity activity;

    private GoodsClassifyGroupClickListener(GoodsClassifyActivity goodsClassifyActivity) {
        this.activity = goodsClassifyActivity;
    }

    public static GoodsClassifyExpandableAdapter.GroupClickListener create(GoodsClassifyActivity goodsClassifyActivity) {
        GoodsClassifyGroupClickListener goodsClassifyGroupClickListener = new GoodsClassifyGroupClickListener(goodsClassifyActivity);
        return goodsClassifyGroupClickListener;
    }

    @Override // com.gd.tcmmerchantclient.adapter.GoodsClassifyExpandableAdapter.GroupClickListener
    public void OnItemGroupClick(String str, int i, String str2) {
        this.activity.onLeftGroupSelected(str, i, str2);
    }
}
