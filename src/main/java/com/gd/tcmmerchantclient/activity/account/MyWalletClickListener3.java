/*
 * Forwards a click on the view it is attached to into MyWalletActivity.onWeekLogClick, using the
 * activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class MyWalletClickListener3 implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener3(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onWeekLogClick(view);
  }

  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener3(activity);
  }
}
