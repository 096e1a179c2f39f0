package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action0;

/**
 * Zero-argument callback that calls startNoticeScroll again on every invocation.
 */
final class HomeLoadAction implements Action0 {
  private final HomeActivity activity;

  private HomeLoadAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(HomeActivity activity) {
    return new HomeLoadAction(activity);
  }

  @Override
  public void call() {
    activity.startNoticeScroll();
  }
}
