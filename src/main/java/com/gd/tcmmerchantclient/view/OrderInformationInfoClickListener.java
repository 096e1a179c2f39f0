/*
 * Click listener that binds one TypeOrderInfo to an OrderInformationView and, on each click, calls
 * its copyOrderNo with that info and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

final class OrderInformationInfoClickListener implements View.OnClickListener {
  private final OrderInformationView owner;
  private final OrderDetailBean.TypeOrderInfo typeOrderInfo;

  private OrderInformationInfoClickListener(OrderInformationView owner,
      OrderDetailBean.TypeOrderInfo typeOrderInfo) {
    this.owner = owner;
    this.typeOrderInfo = typeOrderInfo;
  }

  public static View.OnClickListener create(OrderInformationView owner,
      OrderDetailBean.TypeOrderInfo typeOrderInfo) {
    return new OrderInformationInfoClickListener(owner, typeOrderInfo);
  }

  /**
   * OrderInformationStatusClickListener sends the same data to copyOrderNoFromButton, and this one
   * uses the plain variant.
   */
  @Override public void onClick(View p1) {
    owner.copyOrderNo(typeOrderInfo, p1);
  }
}
