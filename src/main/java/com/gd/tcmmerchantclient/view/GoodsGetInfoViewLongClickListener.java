/*
 * Long-click listener holding one Orderdetail and its GoodsGetInfoView. A long press calls
 * copyOrderId with that order and the pressed view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.Orderdetail;

final /* synthetic */ class GoodsGetInfoViewLongClickListener implements View.OnLongClickListener {
    private final GoodsGetInfoView goodsGetInfoView;
    private final Orderdetail orderDetail;

    private GoodsGetInfoViewLongClickListener(GoodsGetInfoView goodsGetInfoView, Orderdetail orderdetail) {
        this.goodsGetInfoView = goodsGetInfoView;
        this.orderDetail = orderdetail;
    }

    public static View.OnLongClickListener create(GoodsGetInfoView goodsGetInfoView, Orderdetail orderdetail) {
        return new GoodsGetInfoViewLongClickListener(goodsGetInfoView, orderdetail);
    }

    @Override
    public boolean onLongClick(View view) {
        // copyOrderId's boolean becomes the long-click result. Android treats true as consumed,
        // which stops a normal click from also firing.
        return this.goodsGetInfoView.copyOrderId(this.orderDetail, view);
    }
}
