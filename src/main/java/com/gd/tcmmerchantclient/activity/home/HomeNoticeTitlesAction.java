/*
 * RxJava Action0 that runs HomeActivity.collectNoticeTitles each time it is invoked; it takes no
 * input and returns nothing.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action0;

final class HomeNoticeTitlesAction implements Action0 {
  private final HomeActivity activity;

  private HomeNoticeTitlesAction(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new action.
   */
  public static Action0 create(HomeActivity activity) {
    return new HomeNoticeTitlesAction(activity);
  }

  @Override
  public void call() {
    activity.collectNoticeTitles();
  }
}
