/*
 * Calls HomeActivity.updateRankingProgress on every update frame of the ValueAnimator this
 * listener is registered on, passing the animator itself. Each create call binds one new listener
 * to one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.animation.ValueAnimator;

final class HomeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final HomeActivity activity;

  private HomeAnimationUpdateListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static ValueAnimator.AnimatorUpdateListener create(HomeActivity activity) {
    return new HomeAnimationUpdateListener(activity);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    activity.updateRankingProgress(valueAnimator);
  }
}
