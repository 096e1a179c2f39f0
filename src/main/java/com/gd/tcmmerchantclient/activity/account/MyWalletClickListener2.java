/*
 * Forwards a click on the view it is attached to into MyWalletActivity.onDayLogClick, using the
 * activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class MyWalletClickListener2 implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener2(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onDayLogClick(view);
  }

  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener2(activity);
  }
}
