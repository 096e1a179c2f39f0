/*
 * Click listener that forwards each click, with the clicked view, to the owning ApplySkuView's
 * onRemoveClick.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

final class ApplySkuClickListener implements View.OnClickListener {
  private final ApplySkuView owner;

  private ApplySkuClickListener(ApplySkuView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(ApplySkuView owner) {
    return new ApplySkuClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onRemoveClick(view);
  }
}
