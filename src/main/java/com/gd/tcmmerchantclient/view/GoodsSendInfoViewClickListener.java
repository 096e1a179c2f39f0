/*
 * Click listener with no data of its own: each click calls the owning GoodsSendInfoView's
 * callServiceTel with the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

final class GoodsSendInfoViewClickListener implements View.OnClickListener {
  private final GoodsSendInfoView owner;

  private GoodsSendInfoViewClickListener(GoodsSendInfoView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(GoodsSendInfoView owner) {
    return new GoodsSendInfoViewClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.callServiceTel(view);
  }
}
