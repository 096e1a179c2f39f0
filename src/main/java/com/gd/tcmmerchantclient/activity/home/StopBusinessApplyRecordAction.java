/*
 * Routes each ApplyRecordInfo emitted by an RxJava stream to the captured
 * StopBusinessInfoActivity's onApplyLoaded, so the activity handles the loaded application record.
 * A new action is made for each create call.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.ApplyRecordInfo;

import rx.functions.Action1;

final class StopBusinessApplyRecordAction implements Action1<ApplyRecordInfo> {
  private final StopBusinessInfoActivity activity;

  private StopBusinessApplyRecordAction(StopBusinessInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<ApplyRecordInfo> create(StopBusinessInfoActivity activity) {
    return new StopBusinessApplyRecordAction(activity);
  }

  @Override
  public void call(ApplyRecordInfo applyRecordInfo) {
    activity.onApplyLoaded(applyRecordInfo);
  }
}
