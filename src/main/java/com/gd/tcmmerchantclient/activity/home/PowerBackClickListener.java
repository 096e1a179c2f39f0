/*
 * Forwards a view click, with the clicked view, to PowerActivity.onBackClicked.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

final class PowerBackClickListener implements View.OnClickListener {
  private final PowerActivity activity;

  private PowerBackClickListener(PowerActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener tied to the given activity.
   */
  public static View.OnClickListener create(PowerActivity activity) {
    return new PowerBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
