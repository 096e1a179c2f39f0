/*
 * Holds its activity in a final field set once by the private constructor.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.view.View;

/**
 * Click listener that passes each click, with its view, to DistributionDetailActivity.onBackClick.
 */
final class DistributionDetailBackClickListener implements View.OnClickListener {
  private final DistributionDetailActivity activity;

  private DistributionDetailBackClickListener(DistributionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }

  /**
   * The only way to build one, since the constructor is private; each call returns a new instance
   * that can be set on a view.
   */
  public static View.OnClickListener create(DistributionDetailActivity activity) {
    return new DistributionDetailBackClickListener(activity);
  }
}
