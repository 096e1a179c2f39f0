/*
 * An RxJava Action0 whose call invokes MessageInfoActivity.showLoading, whichever stream event it
 * is attached to; instances come only from create.
 */
package com.gd.tcmmerchantclient.activity.other;

import rx.functions.Action0;

final class MessageInfoCompleteCall implements Action0 {
  private final MessageInfoActivity activity;

  private MessageInfoCompleteCall(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.showLoading();
  }

  public static Action0 create(MessageInfoActivity activity) {
    return new MessageInfoCompleteCall(activity);
  }
}
