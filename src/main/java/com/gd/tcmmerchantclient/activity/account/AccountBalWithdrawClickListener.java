/*
 * Routes each click, with the clicked view, to AccountBalActivity.onWithdrawClick. The constructor
 * is private, so create is the only way to build one, and it makes a new instance per call.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class AccountBalWithdrawClickListener implements View.OnClickListener {
  private final AccountBalActivity activity;

  private AccountBalWithdrawClickListener(AccountBalActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onWithdrawClick(view);
  }

  public static View.OnClickListener create(AccountBalActivity activity) {
    return new AccountBalWithdrawClickListener(activity);
  }
}
