package com.gd.tcmmerchantclient.view;

import android.view.View;

/**
 * Forwards a click to callPhone with two texts, passed in the order they were given to
 * create.
 */
final class GoodsInfoTwoTextClickListener implements View.OnClickListener {
  private final GoodsInfoView owner;
  private final String firstText;
  private final String secondText;

  private GoodsInfoTwoTextClickListener(GoodsInfoView owner, String firstText, String secondText) {
    this.owner = owner;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static View.OnClickListener create(GoodsInfoView owner, String firstText,
      String secondText) {
    return new GoodsInfoTwoTextClickListener(owner, firstText, secondText);
  }

  @Override public void onClick(View p1) {
    owner.callPhone(firstText, secondText, p1);
  }
}
