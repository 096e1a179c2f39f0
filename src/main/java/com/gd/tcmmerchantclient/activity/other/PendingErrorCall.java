/*
 * Sends an RxJava error emission to PendingActivity.onLoadError, casting the untyped Action1
 * argument to Throwable; instances come only from the static create factory.
 */
package com.gd.tcmmerchantclient.activity.other;

import rx.functions.Action1;

final class PendingErrorCall implements Action1 {
  private final PendingActivity activity;

  private PendingErrorCall(PendingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onLoadError((Throwable) value);
  }

  public static Action1 create(PendingActivity activity) {
    return new PendingErrorCall(activity);
  }
}
