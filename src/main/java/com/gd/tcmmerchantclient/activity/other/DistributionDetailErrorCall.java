/*
 * Adapts an RxJava Action1 error callback to DistributionDetailActivity.onLoadError by casting the
 * untyped value to Throwable; because the constructor is private, create is the only way to build
 * one.
 */
package com.gd.tcmmerchantclient.activity.other;

import rx.functions.Action1;

final class DistributionDetailErrorCall implements Action1 {
  private final DistributionDetailActivity activity;

  private DistributionDetailErrorCall(DistributionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onLoadError((Throwable) value);
  }

  public static Action1 create(DistributionDetailActivity activity) {
    return new DistributionDetailErrorCall(activity);
  }
}
