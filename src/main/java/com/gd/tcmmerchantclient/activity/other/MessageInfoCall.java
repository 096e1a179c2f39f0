/*
 * Delivers a loaded MessageInfo from an RxJava stream to MessageInfoActivity.onInfoLoaded by
 * casting the untyped Action1 argument; a value of any other type throws ClassCastException here.
 */
package com.gd.tcmmerchantclient.activity.other;

import com.gd.tcmmerchantclient.entity.MessageInfo;

import rx.functions.Action1;

final class MessageInfoCall implements Action1 {
  private final MessageInfoActivity activity;

  private MessageInfoCall(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onInfoLoaded((MessageInfo) value);
  }

  public static Action1 create(MessageInfoActivity activity) {
    return new MessageInfoCall(activity);
  }
}
