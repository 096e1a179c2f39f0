/*
 * Forwards a view click, with the clicked view, to PowerActivity.openShippingSet.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

final class PowerShippingSetClickListener implements View.OnClickListener {
  private final PowerActivity activity;

  private PowerShippingSetClickListener(PowerActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call makes a new listener that holds the activity passed in.
   */
  public static View.OnClickListener create(PowerActivity activity) {
    return new PowerShippingSetClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openShippingSet(view);
  }
}
