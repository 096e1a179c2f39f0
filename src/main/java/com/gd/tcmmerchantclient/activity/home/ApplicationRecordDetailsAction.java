/*
 * Delivers each ApplyRecordInfo emitted by an RxJava stream to the captured
 * ApplicationRecordDetails through onRecordLoaded, so handling of the loaded record stays in that
 * details object. A new action is made per create call.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.ApplyRecordInfo;

import rx.functions.Action1;

final class ApplicationRecordDetailsAction implements Action1<ApplyRecordInfo> {
  private final ApplicationRecordDetails details;

  private ApplicationRecordDetailsAction(ApplicationRecordDetails details) {
    this.details = details;
  }

  public static Action1<ApplyRecordInfo> create(ApplicationRecordDetails details) {
    return new ApplicationRecordDetailsAction(details);
  }

  @Override
  public void call(ApplyRecordInfo applyRecordInfo) {
    details.onRecordLoaded(applyRecordInfo);
  }
}
