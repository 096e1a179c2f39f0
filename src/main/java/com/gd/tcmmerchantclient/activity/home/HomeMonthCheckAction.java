/*
 * Routes each MonthCheckBean emitted by an RxJava stream to the captured HomeActivity's
 * showMonthCheck. Each create call makes a new action, so every action holds its own activity
 * reference.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.MonthCheckBean;

import rx.functions.Action1;

final class HomeMonthCheckAction implements Action1<MonthCheckBean> {
  private final HomeActivity activity;

  private HomeMonthCheckAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1<MonthCheckBean> create(HomeActivity activity) {
    return new HomeMonthCheckAction(activity);
  }

  @Override
  public void call(MonthCheckBean monthCheckBean) {
    activity.showMonthCheck(monthCheckBean);
  }
}
