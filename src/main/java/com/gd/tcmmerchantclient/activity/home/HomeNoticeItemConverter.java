/*
 * Predicate over notice entries whose Boolean result comes from HomeActivity.isUnreadNotice for
 * each ObjsBean. When it is used as an RxJava filter, only the entries it returns true for pass
 * through. A new instance is bound per create call.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeBean;

import rx.functions.Func1;

final class HomeNoticeItemConverter implements Func1<NoticeBean.ObjsBean, Boolean> {
  private final HomeActivity activity;

  private HomeNoticeItemConverter(HomeActivity activity) {
    this.activity = activity;
  }

  public static Func1<NoticeBean.ObjsBean, Boolean> create(HomeActivity activity) {
    return new HomeNoticeItemConverter(activity);
  }

  @Override
  public Boolean call(NoticeBean.ObjsBean bean) {
    return activity.isUnreadNotice(bean);
  }
}
