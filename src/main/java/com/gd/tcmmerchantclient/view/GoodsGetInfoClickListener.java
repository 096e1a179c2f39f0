/*
 * Click listener that captures one order detail and, on each click, calls the owning
 * GoodsGetInfoView's callBuyer with that order and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.Orderdetail;

final class GoodsGetInfoClickListener implements View.OnClickListener {
  private final GoodsGetInfoView owner;
  private final Orderdetail orderDetail;

  private GoodsGetInfoClickListener(GoodsGetInfoView owner, Orderdetail orderDetail) {
    this.owner = owner;
    this.orderDetail = orderDetail;
  }

  /**
   * Each call builds a new listener, so every row gets a listener bound to its own order.
   */
  public static View.OnClickListener create(GoodsGetInfoView owner, Orderdetail orderDetail) {
    return new GoodsGetInfoClickListener(owner, orderDetail);
  }

  @Override public void onClick(View view) {
    owner.callBuyer(orderDetail, view);
  }
}
