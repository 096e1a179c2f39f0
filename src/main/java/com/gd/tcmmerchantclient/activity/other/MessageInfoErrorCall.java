/*
 * Passes an RxJava error emission to MessageInfoActivity.onInfoError by casting the untyped
 * Action1 argument to Throwable; the private constructor leaves create as the only factory.
 */
package com.gd.tcmmerchantclient.activity.other;

import rx.functions.Action1;

final class MessageInfoErrorCall implements Action1 {
  private final MessageInfoActivity activity;

  private MessageInfoErrorCall(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onInfoError((Throwable) value);
  }

  public static Action1 create(MessageInfoActivity activity) {
    return new MessageInfoErrorCall(activity);
  }
}
