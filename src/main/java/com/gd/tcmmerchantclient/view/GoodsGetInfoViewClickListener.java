/*
 * Click listener holding one StoreBuy and its GoodsGetInfoView. Each click calls callStore with
 * that StoreBuy and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.StoreBuy;

final /* synthetic */ class GoodsGetInfoViewClickListener implements View.OnClickListener {
    private final GoodsGetInfoView goodsGetInfoView;
    /**
     * Captured once by create and passed unchanged on every click.
     */
    private final StoreBuy storeBuy;

    private GoodsGetInfoViewClickListener(GoodsGetInfoView goodsGetInfoView, StoreBuy storeBuy) {
        this.goodsGetInfoView = goodsGetInfoView;
        this.storeBuy = storeBuy;
    }

    public static View.OnClickListener create(GoodsGetInfoView goodsGetInfoView, StoreBuy storeBuy) {
        return new GoodsGetInfoViewClickListener(goodsGetInfoView, storeBuy);
    }

    @Override
    public void onClick(View view) {
        this.goodsGetInfoView.callStore(this.storeBuy, view);
    }
}
