/*
 * Click listener that keeps one text fixed at creation and passes it, with the clicked view, to
 * the owner's callPhone on each click.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

final class ActionPareSendTextClickListener implements View.OnClickListener {
  private final ActionPareSendView owner;
  private final String text;

  private ActionPareSendTextClickListener(ActionPareSendView owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  public static View.OnClickListener create(ActionPareSendView owner, String text) {
    return new ActionPareSendTextClickListener(owner, text);
  }

  @Override public void onClick(View view) {
    owner.callPhone(text, view);
  }
}
