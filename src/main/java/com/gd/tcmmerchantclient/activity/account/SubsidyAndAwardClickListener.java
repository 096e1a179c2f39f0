/*
 * Forwards a click on the view it is attached to into SubsidyAndAwardActivity.onBackClick, using
 * the activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class SubsidyAndAwardClickListener implements View.OnClickListener {
  private final SubsidyAndAwardActivity activity;

  private SubsidyAndAwardClickListener(SubsidyAndAwardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackClick(view);
  }

  public static View.OnClickListener create(SubsidyAndAwardActivity activity) {
    return new SubsidyAndAwardClickListener(activity);
  }
}
