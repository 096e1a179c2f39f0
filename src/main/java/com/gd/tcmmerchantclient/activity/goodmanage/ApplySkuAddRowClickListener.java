/*
 * Click listener that forwards each click, with the clicked view, to the activity's addSkuRow;
 * instances come only from create, since the constructor is private.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class ApplySkuAddRowClickListener implements View.OnClickListener {
  private final ApplyAddSkuActivity activity;

  private ApplySkuAddRowClickListener(ApplyAddSkuActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ApplyAddSkuActivity activity) {
    return new ApplySkuAddRowClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.addSkuRow(view);
  }
}
