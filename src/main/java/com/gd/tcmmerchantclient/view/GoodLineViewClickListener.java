/*
 * Click listener that carries one goods entry of an order detail along with its GoodLineView. Each
 * click calls showDetailDialogInit with that entry and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

final /* synthetic */ class GoodLineViewClickListener implements View.OnClickListener {
    private final GoodLineView goodLineView;
    /**
     * Captured once by create, so every goods entry needs its own listener instance.
     */
    private final OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos;

    private GoodLineViewClickListener(GoodLineView goodLineView, OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos) {
        this.goodLineView = goodLineView;
        this.goodsInfos = goodsInfos;
    }

    public static View.OnClickListener create(GoodLineView goodLineView, OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos) {
        return new GoodLineViewClickListener(goodLineView, goodsInfos);
    }

    @Override
    public void onClick(View view) {
        this.goodLineView.showDetailDialogInit(this.goodsInfos, view);
    }
}
