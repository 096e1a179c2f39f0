/*
 * Maps each notice entry through the static HomeActivity.access$5500 and returns that result as an
 * Object. The one static instance serves every lambdaFactory$ call.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeBean;

import rx.functions.Func1;

final class HomeNoticeItemMapper implements Func1<NoticeBean.ObjsBean, Object> {
  private static final HomeNoticeItemMapper instance = new HomeNoticeItemMapper();

  private HomeNoticeItemMapper() {
  }

  public static Func1<NoticeBean.ObjsBean, Object> lambdaFactory$() {
    return instance;
  }

  @Override
  public Object call(NoticeBean.ObjsBean bean) {
    return HomeActivity.access$5500(bean);
  }
}
