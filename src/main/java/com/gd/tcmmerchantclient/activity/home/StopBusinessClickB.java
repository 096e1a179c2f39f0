package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

/**
 * Each factory call builds a new listener bound to the given StopBusiness instance.
 */
final class StopBusinessClickB implements View.OnClickListener {
  private final StopBusiness business;

  private StopBusinessClickB(StopBusiness business) {
    this.business = business;
  }

  public static View.OnClickListener create(StopBusiness business) {
    return new StopBusinessClickB(business);
  }

  @Override
  public void onClick(View view) {
    business.goBack(view);
  }
}
