/*
 * Forwards a view click, with the clicked view, to AddGoodActivity.closePage.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class AddGoodCloseClickListener implements View.OnClickListener {
  private final AddGoodActivity activity;

  private AddGoodCloseClickListener(AddGoodActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new listener bound to the given activity.
   */
  public static View.OnClickListener create(AddGoodActivity activity) {
    return new AddGoodCloseClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.closePage(view);
  }
}
