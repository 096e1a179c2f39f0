/*
 * Group-click listener that forwards the status string and group position it receives, unchanged,
 * to the toggleGroup method of the PrepareSendGoods it wraps; create builds a new listener each
 * time.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.adapter.SendGoodsExpandableAdapter;

final class PrepareSendGroupClick implements SendGoodsExpandableAdapter.OnItemGroupClickListener {
    private final PrepareSendGoods goods;

    private PrepareSendGroupClick(PrepareSendGoods goods) {
        this.goods = goods;
    }

    public static SendGoodsExpandableAdapter.OnItemGroupClickListener create(PrepareSendGoods goods) {
        return new PrepareSendGroupClick(goods);
    }

    @Override
    public void OnItemGroupClick(String status, int groupPosition) {
        goods.toggleGroup(status, groupPosition);
    }
}
