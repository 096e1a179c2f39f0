/*
 * Turns each SwipeRefreshLayout pull gesture into a call to PendingActivity.fillData whenever
 * onRefresh fires; the private constructor means create is the only way to obtain one.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.support.v4.widget.SwipeRefreshLayout;

final class PendingActivityRefresh implements SwipeRefreshLayout.OnRefreshListener {
  private final PendingActivity activity;

  private PendingActivityRefresh(PendingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.fillData();
  }

  public static SwipeRefreshLayout.OnRefreshListener create(PendingActivity activity) {
    return new PendingActivityRefresh(activity);
  }
}
