/*
 * Forwards a click on the view it is attached to into MyWalletActivity.onWalletYearMonthClick,
 * using the activity passed to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;

final class MyWalletClickListener0 implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener0(MyWalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onWalletYearMonthClick(view);
  }

  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener0(activity);
  }
}
