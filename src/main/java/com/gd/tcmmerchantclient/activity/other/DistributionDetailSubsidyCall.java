/*
 * Adapts an RxJava Action1 success callback to DistributionDetailActivity.onDataLoaded; the
 * untyped value is cast to SendSubsidy, so emitting any other type throws ClassCastException
 * inside the subscriber.
 */
package com.gd.tcmmerchantclient.activity.other;

import com.gd.tcmmerchantclient.entity.SendSubsidy;

import rx.functions.Action1;

final class DistributionDetailSubsidyCall implements Action1 {
  private final DistributionDetailActivity activity;

  private DistributionDetailSubsidyCall(DistributionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onDataLoaded((SendSubsidy) value);
  }

  public static Action1 create(DistributionDetailActivity activity) {
    return new DistributionDetailSubsidyCall(activity);
  }
}
