/*
 * Error callback that forwards each Throwable to the static HomeActivity.access$5900. It holds no
 * state, so lambdaFactory$ exposes it as one shared instance.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class HomeRequestErrorAction implements Action1<Throwable> {
  private static final HomeRequestErrorAction instance = new HomeRequestErrorAction();

  private HomeRequestErrorAction() {
  }

  public static Action1<Throwable> lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    HomeActivity.access$5900(throwable);
  }
}
