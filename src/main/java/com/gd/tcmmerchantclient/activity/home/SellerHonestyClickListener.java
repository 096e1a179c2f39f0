/*
 * Click listener that calls SellerHonestyActivity.openRanking with the clicked view on every
 * click. Each create call returns a new listener tied to one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

final class SellerHonestyClickListener implements View.OnClickListener {
  private final SellerHonestyActivity activity;

  private SellerHonestyClickListener(SellerHonestyActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SellerHonestyActivity activity) {
    return new SellerHonestyClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openRanking(view);
  }
}
