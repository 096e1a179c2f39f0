/*
 * Click listener that sends each click, with its view, to RankingActivity.onBackClicked. Each
 * create call binds a new listener to exactly one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.view.View;

final class RankingClickListener implements View.OnClickListener {
  private final RankingActivity activity;

  private RankingClickListener(RankingActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(RankingActivity activity) {
    return new RankingClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
