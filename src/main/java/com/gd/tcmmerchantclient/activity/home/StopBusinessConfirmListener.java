package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.dialog.TrueApplyStopDialog;

/**
 * The OK callback carries no arguments, so any state it needs must live in the captured
 * StopBusiness.
 */
final class StopBusinessConfirmListener implements TrueApplyStopDialog.OkListener {
  private final StopBusiness owner;

  private StopBusinessConfirmListener(StopBusiness owner) {
    this.owner = owner;
  }

  public static TrueApplyStopDialog.OkListener create(StopBusiness owner) {
    return new StopBusinessConfirmListener(owner);
  }

  @Override
  public void clickOk() {
    owner.queryStopOrderInfo();
  }
}
