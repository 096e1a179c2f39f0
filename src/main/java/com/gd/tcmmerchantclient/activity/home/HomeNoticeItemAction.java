/*
 * Per-item consumer for notice entries: each NoticeBean.ObjsBean that arrives is handed to the
 * captured HomeActivity's addNoticeTitle, one call per item. Each create call builds a new action.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeBean;

import rx.functions.Action1;

final class HomeNoticeItemAction implements Action1<NoticeBean.ObjsBean> {
  private final HomeActivity activity;

  private HomeNoticeItemAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1<NoticeBean.ObjsBean> create(HomeActivity activity) {
    return new HomeNoticeItemAction(activity);
  }

  @Override
  public void call(NoticeBean.ObjsBean itemsBean) {
    activity.addNoticeTitle(itemsBean);
  }
}
