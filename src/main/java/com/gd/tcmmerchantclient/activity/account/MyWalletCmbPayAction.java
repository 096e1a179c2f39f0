/*
 * Rx action that casts each emitted item to CmbpayAccount and hands it to
 * MyWalletActivity.onCmbPayAccount; an item of any other type throws ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.entity.CmbpayAccount;

import rx.functions.Action1;

final class MyWalletCmbPayAction implements Action1 {
  private final MyWalletActivity activity;

  private MyWalletCmbPayAction(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    this.activity.onCmbPayAccount((CmbpayAccount) result);
  }

  public static Action1 create(MyWalletActivity activity) {
    return new MyWalletCmbPayAction(activity);
  }
}
