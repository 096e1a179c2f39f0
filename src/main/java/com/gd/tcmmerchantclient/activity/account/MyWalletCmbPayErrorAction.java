/*
 * Rx error action without state, so create always returns one shared instance; it casts the
 * emitted object to Throwable and passes it to the static MyWalletActivity.onCmbPayError.
 */
package com.gd.tcmmerchantclient.activity.account;

import rx.functions.Action1;

final class MyWalletCmbPayErrorAction implements Action1 {
  private static final MyWalletCmbPayErrorAction INSTANCE = new MyWalletCmbPayErrorAction();

  private MyWalletCmbPayErrorAction() {
  }

  @Override
  public void call(Object throwable) {
    MyWalletActivity.onCmbPayError((Throwable) throwable);
  }

  public static Action1 create() {
    return INSTANCE;
  }
}
