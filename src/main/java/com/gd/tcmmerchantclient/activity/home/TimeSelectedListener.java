/*
 * Relays the year and month strings chosen in the month picker dialog, unchanged, to the
 * activity's setYearMonth; each create call wraps the given activity in a new listener.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;


final class TimeSelectedListener implements MonthPickerDialog.OnTimeSelectListener {
    private final MonthCheckActivity activity;

    private TimeSelectedListener(MonthCheckActivity activity) {
        this.activity = activity;
    }

    public static MonthPickerDialog.OnTimeSelectListener create(MonthCheckActivity activity) {
        return new TimeSelectedListener(activity);
    }

    @Override
    public void onTime(String year, String month) {
        this.activity.setYearMonth(year, month);
    }
}
