/*
 * Forwards a view click, with the clicked view, to StopBusiness.goBack.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

final class StopBusinessBackClickListener implements View.OnClickListener {
  private final StopBusiness business;

  private StopBusinessBackClickListener(StopBusiness business) {
    this.business = business;
  }

  /**
   * Each call returns a new listener that holds a strong reference to the given StopBusiness.
   */
  public static View.OnClickListener create(StopBusiness business) {
    return new StopBusinessBackClickListener(business);
  }

  @Override
  public void onClick(View view) {
    business.goBack(view);
  }
}
