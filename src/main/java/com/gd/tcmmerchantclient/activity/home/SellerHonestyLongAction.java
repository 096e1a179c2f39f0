/*
 * Passes each emitted Long value, unchanged, to the captured SellerHonestyActivity's showNextTip,
 * leaving the activity to interpret the number. Each create call builds one new action.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class SellerHonestyLongAction implements Action1<Long> {
  private final SellerHonestyActivity activity;

  private SellerHonestyLongAction(SellerHonestyActivity activity) {
    this.activity = activity;
  }

  public static Action1<Long> create(SellerHonestyActivity activity) {
    return new SellerHonestyLongAction(activity);
  }

  @Override
  public void call(Long aLong) {
    activity.showNextTip(aLong);
  }
}
