/*
 * Click listener that forwards each click, with the clicked view, to the activity's onSubmitClick;
 * instances come only from create, since the constructor is private.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class ApplySkuSubmitClickListener implements View.OnClickListener {
  private final ApplyAddSkuActivity activity;

  private ApplySkuSubmitClickListener(ApplyAddSkuActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ApplyAddSkuActivity activity) {
    return new ApplySkuSubmitClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSubmitClick(view);
  }
}
