/*
 * Forwards each Throwable to the static SellerHonestyActivity.access$5200. It captures nothing, so
 * lambdaFactory$ returns one shared instance for all subscriptions.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class SellerHonestyErrorAction implements Action1<Throwable> {
  private static final SellerHonestyErrorAction instance = new SellerHonestyErrorAction();

  private SellerHonestyErrorAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    SellerHonestyActivity.access$5200(throwable);
  }
}
