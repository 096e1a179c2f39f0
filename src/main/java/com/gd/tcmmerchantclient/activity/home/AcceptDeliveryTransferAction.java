/*
 * Passes each ApplyTransferorstoplist emitted by an RxJava stream to the captured AcceptDelivery's
 * onDeliveryListLoaded, so the delivery handles the loaded list itself. Each create call wraps
 * exactly one delivery.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;

import rx.functions.Action1;

final class AcceptDeliveryTransferAction implements Action1<ApplyTransferorstoplist> {
  private final AcceptDelivery delivery;

  private AcceptDeliveryTransferAction(AcceptDelivery delivery) {
    this.delivery = delivery;
  }

  public static Action1<ApplyTransferorstoplist> create(AcceptDelivery delivery) {
    return new AcceptDeliveryTransferAction(delivery);
  }

  @Override
  public void call(ApplyTransferorstoplist dataBean) {
    delivery.onDeliveryListLoaded(dataBean);
  }
}
