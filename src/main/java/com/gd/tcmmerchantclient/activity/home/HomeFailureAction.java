/*
 * Forwards each Throwable to the static HomeActivity.access$5700. Because nothing is captured,
 * lambdaFactory$ hands out one shared instance.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class HomeFailureAction implements Action1<Throwable> {
  private static final HomeFailureAction instance = new HomeFailureAction();

  private HomeFailureAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    HomeActivity.access$5700(throwable);
  }
}
