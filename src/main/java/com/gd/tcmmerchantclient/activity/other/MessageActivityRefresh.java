/*
 * Forwards SwipeRefreshLayout pull-to-refresh gestures to MessageActivity.refresh, so the activity
 * can register a listener without implementing the interface itself; instances come only from
 * create.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.support.v4.widget.SwipeRefreshLayout;

final class MessageActivityRefresh implements SwipeRefreshLayout.OnRefreshListener {
  private final MessageActivity activity;

  private MessageActivityRefresh(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.refresh();
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MessageActivity activity) {
    return new MessageActivityRefresh(activity);
  }
}
