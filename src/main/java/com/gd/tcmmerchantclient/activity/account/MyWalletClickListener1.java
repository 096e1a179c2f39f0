/*
 * Forwards a click on the view it is attached to into MyWalletActivity.onBackClick, using the
 * activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class MyWalletClickListener1 implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener1(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackClick(view);
  }

  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener1(activity);
  }
}
