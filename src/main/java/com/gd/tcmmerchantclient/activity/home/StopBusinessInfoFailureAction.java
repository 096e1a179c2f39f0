/*
 * Sends each Throwable from an RxJava subscription to the captured StopBusinessInfoActivity's
 * onOpenError, which keeps error handling in the activity. Each create call binds one new action
 * to one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class StopBusinessInfoFailureAction implements Action1<Throwable> {
  private final StopBusinessInfoActivity activity;

  private StopBusinessInfoFailureAction(StopBusinessInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(StopBusinessInfoActivity activity) {
    return new StopBusinessInfoFailureAction(activity);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onOpenError(throwable);
  }
}
