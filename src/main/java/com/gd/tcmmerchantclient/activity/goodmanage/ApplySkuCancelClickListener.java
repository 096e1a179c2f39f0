/*
 * Click listener that forwards each click, with the clicked view, to the activity's onCancelClick;
 * instances come only from create, since the constructor is private.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class ApplySkuCancelClickListener implements View.OnClickListener {
  private final ApplyAddSkuActivity activity;

  private ApplySkuCancelClickListener(ApplyAddSkuActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ApplyAddSkuActivity activity) {
    return new ApplySkuCancelClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCancelClick(view);
  }
}
