package com.gd.tcmmerchantclient.activity.other;

import com.a.a.a.a.c;

/**
 * Implements c.e by forwarding every onLoadMoreRequested call to
 * DistributionDetailActivity.loadMore().
 */
final class DistributionDetailLoadMore implements c.e {
  private final DistributionDetailActivity activity;

  private DistributionDetailLoadMore(DistributionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }

  public static c.e lambdaFactory$(DistributionDetailActivity activity) {
    return new DistributionDetailLoadMore(activity);
  }
}
