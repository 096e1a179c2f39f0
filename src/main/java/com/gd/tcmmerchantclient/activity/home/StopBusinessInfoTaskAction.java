/*
 * Passes each TaskReceive emitted by an RxJava stream to the captured StopBusinessInfoActivity's
 * onOpenResult. The parameter is named success, but any TaskReceive that arrives is forwarded
 * unchecked.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.TaskReceive;

import rx.functions.Action1;

final class StopBusinessInfoTaskAction implements Action1<TaskReceive> {
  private final StopBusinessInfoActivity activity;

  private StopBusinessInfoTaskAction(StopBusinessInfoActivity activity) {
    this.activity = activity;
  }

  public static Action1<TaskReceive> create(StopBusinessInfoActivity activity) {
    return new StopBusinessInfoTaskAction(activity);
  }

  @Override
  public void call(TaskReceive success) {
    activity.onOpenResult(success);
  }
}
