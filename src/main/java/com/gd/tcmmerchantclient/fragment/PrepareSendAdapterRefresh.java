/*
 * Adapter refresh listener: when the adapter fires refreshAdapter, it calls loadInitial on the
 * PrepareSendGoods it was created with, and nothing more.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.adapter.SendGoodsExpandableAdapter;

final class PrepareSendAdapterRefresh implements SendGoodsExpandableAdapter.OnRefreshListener {
    private final PrepareSendGoods goods;

    private PrepareSendAdapterRefresh(PrepareSendGoods goods) {
        this.goods = goods;
    }

    public static SendGoodsExpandableAdapter.OnRefreshListener create(PrepareSendGoods goods) {
        return new PrepareSendAdapterRefresh(goods);
    }

    @Override
    public void refreshAdapter() {
        goods.loadInitial();
    }
}
