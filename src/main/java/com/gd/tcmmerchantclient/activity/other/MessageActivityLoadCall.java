/*
 * Binds a LoadStatus to an RxJava success callback, so MessageActivity.onMessagesLoaded learns
 * whether the emitted MessageList answers a refresh or a load-more; the status is fixed when
 * create is called.
 */
package com.gd.tcmmerchantclient.activity.other;

import com.gd.tcmmerchantclient.entity.MessageList;
import com.gd.tcmmerchantclient.http.LoadStatus;

import rx.functions.Action1;

final class MessageActivityLoadCall implements Action1 {
  private final MessageActivity activity;

  private final LoadStatus status;

  private MessageActivityLoadCall(MessageActivity activity, LoadStatus status) {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public void call(Object value) {
    activity.onMessagesLoaded(status, (MessageList) value);
  }

  public static Action1 create(MessageActivity activity, LoadStatus status) {
    return new MessageActivityLoadCall(activity, status);
  }
}
