/*
 * Forwards each Throwable from an RxJava subscription to the captured StopBusiness's
 * onNetworkError. Unlike the fixed-toast StopBusinessFailureAction, this action passes the error
 * object itself to the handler.
 */
package com.gd.tcmmerchantclient.activity.home;

import rx.functions.Action1;

final class StopBusinessErrorAction implements Action1<Throwable> {
  private final StopBusiness business;

  private StopBusinessErrorAction(StopBusiness business) {
    this.business = business;
  }

  public static Action1<Throwable> create(StopBusiness business) {
    return new StopBusinessErrorAction(business);
  }

  @Override
  public void call(Throwable throwable) {
    business.onNetworkError(throwable);
  }
}
