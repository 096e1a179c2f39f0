/*
 * Stateless error handler that forwards each Throwable to the static HomeActivity.access$5400.
 * lambdaFactory$ always returns the same shared instance.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class HomeErrorAction implements Action1<Throwable> {
  private static final HomeErrorAction instance = new HomeErrorAction();

  private HomeErrorAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    HomeActivity.access$5400(throwable);
  }
}
