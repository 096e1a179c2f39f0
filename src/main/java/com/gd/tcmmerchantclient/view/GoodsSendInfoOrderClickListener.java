/*
 * Click listener that binds one order detail and, on each click, calls the owning
 * GoodsSendInfoView's dialBuyer with it and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.Orderdetail;

final class GoodsSendInfoOrderClickListener implements View.OnClickListener {
  private final GoodsSendInfoView owner;
  private final Orderdetail orderDetail;

  private GoodsSendInfoOrderClickListener(GoodsSendInfoView owner, Orderdetail orderDetail) {
    this.owner = owner;
    this.orderDetail = orderDetail;
  }

  public static View.OnClickListener create(GoodsSendInfoView owner, Orderdetail orderDetail) {
    return new GoodsSendInfoOrderClickListener(owner, orderDetail);
  }

  /**
   * Calls dialBuyer, while GoodsSendInfoDetailClickListener calls startScan with the same kind of
   * data.
   */
  @Override public void onClick(View view) {
    owner.dialBuyer(orderDetail, view);
  }
}
