/*
 * Lets the adapter's load-more trigger reach the activity without the activity implementing the
 * listener interface itself; the private constructor leaves create as the only factory.
 */
package com.gd.tcmmerchantclient.activity.other;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements BaseQuickAdapter.RequestLoadMoreListener by forwarding every onLoadMoreRequested call to
 * DistributionDetailActivity.loadMore().
 */
final class DistributionDetailLoadMore implements BaseQuickAdapter.RequestLoadMoreListener {
  /**
   * Held as a strong reference, so the activity stays reachable for as long as the adapter keeps
   * this listener.
   */
  private final DistributionDetailActivity activity;

  private DistributionDetailLoadMore(DistributionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(DistributionDetailActivity activity) {
    return new DistributionDetailLoadMore(activity);
  }
}
