/*
 * Routes an RxJava error emission to MessageActivity.onLoadError by casting the untyped Action1
 * argument to Throwable; instances come only from create, since the constructor is private.
 */
package com.gd.tcmmerchantclient.activity.other;

import rx.functions.Action1;

final class MessageActivityErrorCall implements Action1 {
  private final MessageActivity activity;

  private MessageActivityErrorCall(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onLoadError((Throwable) value);
  }

  public static Action1 create(MessageActivity activity) {
    return new MessageActivityErrorCall(activity);
  }
}
