package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

/**
 * Like StopBusinessClickB, but the click goes to openRecordsPage instead of goBack.
 */
final class StopBusinessClickA implements View.OnClickListener {
  private final StopBusiness business;

  private StopBusinessClickA(StopBusiness business) {
    this.business = business;
  }

  public static View.OnClickListener create(StopBusiness business) {
    return new StopBusinessClickA(business);
  }

  @Override
  public void onClick(View view) {
    business.openRecordsPage(view);
  }
}
