/*
 * Click listener that binds one order detail to a GoodsSendInfoView and, on each click, calls its
 * startScan with that order and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.Orderdetail;

final class GoodsSendInfoDetailClickListener implements View.OnClickListener {
  private final GoodsSendInfoView owner;
  private final Orderdetail orderDetail;

  private GoodsSendInfoDetailClickListener(GoodsSendInfoView owner, Orderdetail orderDetail) {
    this.owner = owner;
    this.orderDetail = orderDetail;
  }

  public static View.OnClickListener create(GoodsSendInfoView owner, Orderdetail orderDetail) {
    return new GoodsSendInfoDetailClickListener(owner, orderDetail);
  }

  /**
   * The order is the one captured by create, not anything read from the clicked view.
   */
  @Override public void onClick(View view) {
    owner.startScan(orderDetail, view);
  }
}
