/*
 * Long-click listener that captures one OrderInfos and hands each long click to the owning
 * GoodsInfoView's copyOrderId.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.OrderInfos;

final class GoodsInfoLongClickListener implements View.OnLongClickListener {
  private final GoodsInfoView owner;
  private final OrderInfos orderInfos;

  private GoodsInfoLongClickListener(GoodsInfoView owner, OrderInfos orderInfos) {
    this.owner = owner;
    this.orderInfos = orderInfos;
  }

  public static View.OnLongClickListener create(GoodsInfoView owner, OrderInfos orderInfos) {
    return new GoodsInfoLongClickListener(owner, orderInfos);
  }

  /**
   * The owner's boolean is returned as it is, and on Android true tells the framework the long
   * click was consumed.
   */
  @Override public boolean onLongClick(View view) {
    return owner.copyOrderId(orderInfos, view);
  }
}
