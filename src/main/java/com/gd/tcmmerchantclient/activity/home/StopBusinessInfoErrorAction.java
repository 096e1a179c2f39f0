/*
 * Sends each Throwable from an RxJava subscription to the captured StopBusinessInfoActivity's
 * onApplyError. Each create call builds a new action tied to one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class StopBusinessInfoErrorAction implements Action1<Throwable> {
  private final StopBusinessInfoActivity activity;

  private StopBusinessInfoErrorAction(StopBusinessInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(StopBusinessInfoActivity activity) {
    return new StopBusinessInfoErrorAction(activity);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onApplyError(throwable);
  }
}
