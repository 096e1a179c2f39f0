/*
 * Forwards a click on the view it is attached to into MyWalletActivity.onMonthLogClick, using the
 * activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class MyWalletClickListener4 implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener4(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onMonthLogClick(view);
  }

  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener4(activity);
  }
}
