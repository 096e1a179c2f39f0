/*
 * Delivers each HomeRanking emitted by an RxJava stream to the captured SellerHonestyActivity's
 * applyRanking, leaving all handling of the ranking data to the activity. Each create call binds a
 * new action to one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.HomeRanking;

import rx.functions.Action1;

final class SellerHonestyRankingAction implements Action1<HomeRanking> {
  private final SellerHonestyActivity activity;

  private SellerHonestyRankingAction(SellerHonestyActivity activity) {
    this.activity = activity;
  }

  public static Action1<HomeRanking> create(SellerHonestyActivity activity) {
    return new SellerHonestyRankingAction(activity);
  }

  @Override
  public void call(HomeRanking rankings) {
    activity.applyRanking(rankings);
  }
}
