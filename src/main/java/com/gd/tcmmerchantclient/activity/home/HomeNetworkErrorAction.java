/*
 * Stateless error callback: each Throwable goes to the static HomeActivity.access$6200, and
 * lambdaFactory$ returns one shared instance for all subscriptions.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class HomeNetworkErrorAction implements Action1<Throwable> {
  private static final HomeNetworkErrorAction instance = new HomeNetworkErrorAction();

  private HomeNetworkErrorAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    HomeActivity.access$6200(throwable);
  }
}
