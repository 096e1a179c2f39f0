/*
 * Forwards a click on the view it is attached to into MyWalletActivity.onSwitchListClick, using
 * the activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class MyWalletClickListener5 implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener5(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onSwitchListClick(view);
  }

  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener5(activity);
  }
}
