/*
 * Error callback that passes each Throwable to the static SellerHonestyActivity.access$4400. The
 * action holds no state, so lambdaFactory$ always returns the same instance.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class SellerHonestyFailureAction implements Action1<Throwable> {
  private static final SellerHonestyFailureAction instance = new SellerHonestyFailureAction();

  private SellerHonestyFailureAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    SellerHonestyActivity.access$4400(throwable);
  }
}
