/*
 * Argument-less RxJava callback that calls the captured StopBusinessInfoActivity's
 * showOpenProgress each time it runs. Being an Action0, it receives no emitted value.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action0;

final class StopBusinessInfoRefreshAction implements Action0 {
  private final StopBusinessInfoActivity activity;

  private StopBusinessInfoRefreshAction(StopBusinessInfoActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(StopBusinessInfoActivity activity) {
    return new StopBusinessInfoRefreshAction(activity);
  }

  @Override
  public void call() {
    activity.showOpenProgress();
  }
}
