package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.dialog.ConfirmDialog;

/**
 * The OK callback carries no arguments, so any state it needs must live in the captured
 * StopBusiness$1.
 */
final class StopBusinessConfirmListener implements ConfirmDialog.OkListener {
  private final StopBusiness$1 owner;

  private StopBusinessConfirmListener(StopBusiness$1 owner) {
    this.owner = owner;
  }

  public static ConfirmDialog.OkListener lambdaFactory$(StopBusiness$1 owner) {
    return new StopBusinessConfirmListener(owner);
  }

  @Override
  public void clickOk() {
    owner.onConfirm();
  }
}
