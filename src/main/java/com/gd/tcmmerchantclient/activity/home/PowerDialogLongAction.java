package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.dialog.HintWarningDialog;

import rx.functions.Action1;

/**
 * Each emitted Long dismisses the dialog captured when this action was built.
 */
final class PowerDialogLongAction implements Action1<Long> {
  private final HintWarningDialog dialog;

  private PowerDialogLongAction(HintWarningDialog dialog) {
    this.dialog = dialog;
  }

  public static Action1<Long> create(HintWarningDialog dialog) {
    return new PowerDialogLongAction(dialog);
  }

  @Override
  public void call(Long aLong) {
    dialog.dismiss();
  }
}
