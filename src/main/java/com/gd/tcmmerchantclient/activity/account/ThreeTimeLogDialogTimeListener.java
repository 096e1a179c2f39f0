/*
 * Receives the three strings chosen in a DayTimeDialog and passes them, in the same order and
 * unchanged, to ThreeTimeLogActivity.setDayDate on the activity given to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.dialog.DayTimeDialog;

final class ThreeTimeLogDialogTimeListener implements DayTimeDialog.OnTimeSelectListener {
  private final ThreeTimeLogActivity activity;

  private ThreeTimeLogDialogTimeListener(ThreeTimeLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTime(String first, String second, String third) {
    this.activity.setDayDate(first, second, third);
  }

  public static DayTimeDialog.OnTimeSelectListener create(ThreeTimeLogActivity activity) {
    return new ThreeTimeLogDialogTimeListener(activity);
  }
}
