/*
 * RxJava Action0 that calls StopBusinessInfoActivity.showApplyProgress, with no arguments, each
 * time it runs.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action0;

final class StopBusinessInfoApplyProgressAction implements Action0 {
  private final StopBusinessInfoActivity activity;

  private StopBusinessInfoApplyProgressAction(StopBusinessInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new action around the given activity.
   */
  public static Action0 create(StopBusinessInfoActivity activity) {
    return new StopBusinessInfoApplyProgressAction(activity);
  }

  @Override
  public void call() {
    activity.showApplyProgress();
  }
}
