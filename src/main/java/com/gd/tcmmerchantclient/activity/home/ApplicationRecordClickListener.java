/*
 * Click listener that routes every click, with the clicked view, to
 * ApplicationRecordActivity.onBackClicked. Each create call binds one new listener to one
 * activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

final class ApplicationRecordClickListener implements View.OnClickListener {
  private final ApplicationRecordActivity activity;

  private ApplicationRecordClickListener(ApplicationRecordActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ApplicationRecordActivity activity) {
    return new ApplicationRecordClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
