/*
 * Remembers one goods entry of an order together with its GoodLineView. A click hands that entry
 * and the clicked view to showDetailDialog, so each line's listener opens the details of its own
 * goods.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

final /* synthetic */ class GoodLineViewDetailClickListener implements View.OnClickListener {
    private final GoodLineView goodLineView;
    private final OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos;

    private GoodLineViewDetailClickListener(GoodLineView goodLineView, OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos) {
        this.goodLineView = goodLineView;
        this.goodsInfos = goodsInfos;
    }

    public static View.OnClickListener create(GoodLineView goodLineView, OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos) {
        return new GoodLineViewDetailClickListener(goodLineView, goodsInfos);
    }

    @Override
    public void onClick(View view) {
        // The entry is fixed when create is called, so a line bound to other goods needs a new
        // listener.
        this.goodLineView.showDetailDialog(this.goodsInfos, view);
    }
}
