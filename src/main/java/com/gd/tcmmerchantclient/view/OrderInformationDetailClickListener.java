/*
 * Click listener that binds one TypeOrderInfo to an OrderInformationView and, on each click, calls
 * its callShipUserFromButton with that info and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

import com.gd.tcmmerchantclient.entity.OrderDetailBean;

final class OrderInformationDetailClickListener implements View.OnClickListener {
  private final OrderInformationView owner;
  private final OrderDetailBean.TypeOrderInfo typeOrderInfo;

  private OrderInformationDetailClickListener(OrderInformationView owner,
      OrderDetailBean.TypeOrderInfo typeOrderInfo) {
    this.owner = owner;
    this.typeOrderInfo = typeOrderInfo;
  }

  public static View.OnClickListener create(OrderInformationView owner,
      OrderDetailBean.TypeOrderInfo typeOrderInfo) {
    return new OrderInformationDetailClickListener(owner, typeOrderInfo);
  }

  /**
   * This is the button variant; OrderInformationTypeClickListener sends the same data to
   * callShipUser instead.
   */
  @Override public void onClick(View p1) {
    owner.callShipUserFromButton(typeOrderInfo, p1);
  }
}
