/*
 * Click listener that binds one order detail and one WaitSendGoods to an ActionSendView. On each
 * click it calls the owner's startScan with both values and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.Orderdetail;
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;

final class ActionSendClickListener implements View.OnClickListener {
  private final ActionSendView owner;
  private final Orderdetail orderDetail;
  private final WaitSendGoods waitSendGoods;

  private ActionSendClickListener(ActionSendView owner, Orderdetail orderDetail,
      WaitSendGoods waitSendGoods) {
    this.owner = owner;
    this.orderDetail = orderDetail;
    this.waitSendGoods = waitSendGoods;
  }

  public static View.OnClickListener create(ActionSendView owner, Orderdetail orderDetail,
      WaitSendGoods waitSendGoods) {
    return new ActionSendClickListener(owner, orderDetail, waitSendGoods);
  }

  /**
   * Arguments go to startScan in this order: order detail, WaitSendGoods, view. Only references
   * are held, so changes made to those objects after creation are seen here.
   */
  @Override public void onClick(View view) {
    owner.startScan(orderDetail, waitSendGoods, view);
  }
}
