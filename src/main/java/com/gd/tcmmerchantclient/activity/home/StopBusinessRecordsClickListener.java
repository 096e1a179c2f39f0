/*
 * Forwards each click, with the clicked view, to StopBusiness.openRecordsPage. Instances come only
 * from create, and each keeps reachable the StopBusiness object it was given.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

/**
 * Like StopBusinessBackClickListener, but the click goes to openRecordsPage instead of goBack.
 */
final class StopBusinessRecordsClickListener implements View.OnClickListener {
  private final StopBusiness business;

  private StopBusinessRecordsClickListener(StopBusiness business) {
    this.business = business;
  }

  public static View.OnClickListener create(StopBusiness business) {
    return new StopBusinessRecordsClickListener(business);
  }

  @Override
  public void onClick(View view) {
    business.openRecordsPage(view);
  }
}
