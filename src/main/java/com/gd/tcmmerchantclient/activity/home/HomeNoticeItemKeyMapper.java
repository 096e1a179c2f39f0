/*
 * Maps each notice entry to whatever Object the static HomeActivity.access$6000 returns for it. It
 * captures nothing, so lambdaFactory$ shares it as a single instance.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.NoticeBean;

import rx.functions.Func1;

final class HomeNoticeItemKeyMapper implements Func1<NoticeBean.ObjsBean, Object> {
  private static final HomeNoticeItemKeyMapper instance = new HomeNoticeItemKeyMapper();

  private HomeNoticeItemKeyMapper() {
  }

  public static Func1<NoticeBean.ObjsBean, Object> lambdaFactory$() {
    return instance;
  }

  @Override
  public Object call(NoticeBean.ObjsBean bean) {
    return HomeActivity.access$6000(bean);
  }
}
