package com.gd.tcmmerchantclient.view;

import android.view.View;

/**
 * Forwards a click to the owner's callPhoneSecond with the single text captured at creation.
 */
final class GoodsInfoTextClickListener implements View.OnClickListener {
  private final GoodsInfoView owner;
  private final String text;

  private GoodsInfoTextClickListener(GoodsInfoView owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  public static View.OnClickListener create(GoodsInfoView owner, String text) {
    return new GoodsInfoTextClickListener(owner, text);
  }

  @Override public void onClick(View p1) {
    owner.callPhoneSecond(text, p1);
  }
}
