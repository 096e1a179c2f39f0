/*
 * Passes each NoticeInfoBean emitted by an RxJava stream to the captured HomeActivity's
 * showNoticeDialog, so the dialog is driven by the loaded notice data. A new action is built per
 * create call.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeInfoBean;

import rx.functions.Action1;

final class HomeNoticeInfoAction implements Action1<NoticeInfoBean> {
  private final HomeActivity activity;

  private HomeNoticeInfoAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1<NoticeInfoBean> create(HomeActivity activity) {
    return new HomeNoticeInfoAction(activity);
  }

  @Override
  public void call(NoticeInfoBean noticeInfoBean) {
    activity.showNoticeDialog(noticeInfoBean);
  }
}
