/*
 * Receives the three strings chosen in a WeekTimePickerDialog and passes them, in the same order
 * and unchanged, to ThreeTimeLogActivity.setWeekDate on the activity given to create.
 */
package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.dialog.WeekTimePickerDialog;

final class ThreeTimeLogTimeListener implements WeekTimePickerDialog.OnTimeSelectListener {
  private final ThreeTimeLogActivity activity;

  private ThreeTimeLogTimeListener(ThreeTimeLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTime(String first, String second, String third) {
    this.activity.setWeekDate(first, second, third);
  }

  public static WeekTimePickerDialog.OnTimeSelectListener create(ThreeTimeLogActivity activity) {
    return new ThreeTimeLogTimeListener(activity);
  }
}
