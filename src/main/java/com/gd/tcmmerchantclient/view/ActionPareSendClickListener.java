/*
 * Click listener that sends every click on its view to the owning ActionPareSendView's
 * toggleExpand, along with the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.view.View;

final class ActionPareSendClickListener implements View.OnClickListener {
  private final ActionPareSendView owner;

  private ActionPareSendClickListener(ActionPareSendView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(ActionPareSendView owner) {
    return new ActionPareSendClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.toggleExpand(view);
  }
}
