/*
 * Forwards a click on the view it is attached to into RunningWaterActivity.goBack, using the
 * activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class RunningWaterClickListener implements View.OnClickListener {
  private final RunningWaterActivity activity;

  private RunningWaterClickListener(RunningWaterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.goBack(view);
  }

  public static View.OnClickListener create(RunningWaterActivity activity) {
    return new RunningWaterClickListener(activity);
  }
}
