/*
 * Wraps HomeActivity.startNoticeScroll as an RxJava Action0 so it can be scheduled or chained.
 * create returns a new wrapper per call, and each wrapper holds its activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action0;

/**
 * Zero-argument callback that calls startNoticeScroll again on every invocation.
 */
final class HomeNoticeScrollAction implements Action0 {
  private final HomeActivity activity;

  private HomeNoticeScrollAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(HomeActivity activity) {
    return new HomeNoticeScrollAction(activity);
  }

  @Override
  public void call() {
    activity.startNoticeScroll();
  }
}
