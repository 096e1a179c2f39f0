/*
 * Hands each emitted PendingOrderBean from an RxJava stream to PendingActivity.onOrdersLoaded; the
 * untyped Action1 argument is cast, so any other value type throws ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.other;

import com.gd.tcmmerchantclient.entity.PendingOrderBean;

import rx.functions.Action1;

final class PendingOrderCall implements Action1 {
  private final PendingActivity activity;

  private PendingOrderCall(PendingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onOrdersLoaded((PendingOrderBean) value);
  }

  public static Action1 create(PendingActivity activity) {
    return new PendingOrderCall(activity);
  }
}
