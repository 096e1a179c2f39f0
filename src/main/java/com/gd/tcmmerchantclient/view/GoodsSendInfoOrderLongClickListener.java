/*
 * Long-click listener that binds one order detail and hands each long click to the owning
 * GoodsSendInfoView's copyOrderId.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.Orderdetail;

final class GoodsSendInfoOrderLongClickListener implements View.OnLongClickListener {
  private final GoodsSendInfoView owner;
  private final Orderdetail orderDetail;

  private GoodsSendInfoOrderLongClickListener(GoodsSendInfoView owner, Orderdetail orderDetail) {
    this.owner = owner;
    this.orderDetail = orderDetail;
  }

  public static View.OnLongClickListener create(GoodsSendInfoView owner, Orderdetail orderDetail) {
    return new GoodsSendInfoOrderLongClickListener(owner, orderDetail);
  }

  /**
   * The owner's result is returned unchanged, and true marks the long click as consumed for
   * Android.
   */
  @Override public boolean onLongClick(View view) {
    return owner.copyOrderId(orderDetail, view);
  }
}
