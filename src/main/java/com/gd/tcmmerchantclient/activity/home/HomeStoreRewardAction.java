/*
 * Hands each StoreRewardBean emitted by an RxJava stream to the captured HomeActivity's
 * handleRewardPolicy, which keeps all reward handling in the activity. A new action is built per
 * create call.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.StoreRewardBean;

import rx.functions.Action1;

final class HomeStoreRewardAction implements Action1<StoreRewardBean> {
  private final HomeActivity activity;

  private HomeStoreRewardAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1<StoreRewardBean> create(HomeActivity activity) {
    return new HomeStoreRewardAction(activity);
  }

  @Override
  public void call(StoreRewardBean storeRewardBean) {
    activity.handleRewardPolicy(storeRewardBean);
  }
}
