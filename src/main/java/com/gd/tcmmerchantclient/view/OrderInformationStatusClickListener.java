/*
 * Click listener that binds one TypeOrderInfo to an OrderInformationView and, on each click, calls
 * its copyOrderNoFromButton with that info and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

final class OrderInformationStatusClickListener implements View.OnClickListener {
  private final OrderInformationView owner;
  private final OrderDetailBean.TypeOrderInfo typeOrderInfo;

  private OrderInformationStatusClickListener(OrderInformationView owner,
      OrderDetailBean.TypeOrderInfo typeOrderInfo) {
    this.owner = owner;
    this.typeOrderInfo = typeOrderInfo;
  }

  public static View.OnClickListener create(OrderInformationView owner,
      OrderDetailBean.TypeOrderInfo typeOrderInfo) {
    return new OrderInformationStatusClickListener(owner, typeOrderInfo);
  }

  /**
   * The info passed is the one captured by create, whatever the clicked view shows.
   */
  @Override public void onClick(View p1) {
    owner.copyOrderNoFromButton(typeOrderInfo, p1);
  }
}
