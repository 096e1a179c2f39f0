/*
 * Error callback that passes each Throwable to the static HomeActivity.access$6300. The single
 * static instance is reused by every lambdaFactory$ call.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class HomeLoadFailureAction implements Action1<Throwable> {
  private static final HomeLoadFailureAction instance = new HomeLoadFailureAction();

  private HomeLoadFailureAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    HomeActivity.access$6300(throwable);
  }
}
