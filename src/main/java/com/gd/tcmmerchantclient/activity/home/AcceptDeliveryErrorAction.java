/*
 * Forwards each Throwable from an RxJava subscription to the captured AcceptDelivery's
 * onLoadError. Each create call builds a new wrapper bound to one delivery.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class AcceptDeliveryErrorAction implements Action1<Throwable> {
  private final AcceptDelivery delivery;

  private AcceptDeliveryErrorAction(AcceptDelivery delivery) {
    this.delivery = delivery;
  }

  public static Action1<Throwable> create(AcceptDelivery delivery) {
    return new AcceptDeliveryErrorAction(delivery);
  }

  @Override
  public void call(Throwable throwable) {
    delivery.onLoadError(throwable);
  }
}
