/*
 * Instances come only from create, because the constructor is private; each one passes the clicked
 * View on unchanged, so onSignClick receives that view itself.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

/**
 * Passes clicks to GoodsGetInfoView.onSignClick. No other state is held.
 */
final /* synthetic */ class GoodsGetInfoSignClickListener implements View.OnClickListener {
    private final GoodsGetInfoView goodsGetInfoView;

    private GoodsGetInfoSignClickListener(GoodsGetInfoView goodsGetInfoView) {
        this.goodsGetInfoView = goodsGetInfoView;
    }

    public static View.OnClickListener create(GoodsGetInfoView goodsGetInfoView) {
        return new GoodsGetInfoSignClickListener(goodsGetInfoView);
    }

    @Override
    public void onClick(View view) {
        this.goodsGetInfoView.onSignClick(view);
    }
}
