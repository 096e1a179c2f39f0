/*
 * Click listener that forwards each click, with the clicked view, to
 * AccountBalActivity.onBackClick. The constructor is private, so instances come only from create,
 * one per call.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class AccountBalBackClickListener implements View.OnClickListener {
  private final AccountBalActivity activity;

  private AccountBalBackClickListener(AccountBalActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackClick(view);
  }

  public static View.OnClickListener create(AccountBalActivity activity) {
    return new AccountBalBackClickListener(activity);
  }
}
