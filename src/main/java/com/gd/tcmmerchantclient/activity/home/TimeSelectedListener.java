package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;


final class TimeSelectedListener implements MonthPickerDialog.OnTimeSelectListener {
    private final MonthCheckActivity activity;

    private TimeSelectedListener(MonthCheckActivity monthCheckActivity) {
        this.activity = monthCheckActivity;
    }

    public static MonthPickerDialog.OnTimeSelectListener create(MonthCheckActivity monthCheckActivity) {
        return new TimeSelectedListener(monthCheckActivity);
    }

    @Override
    public void onTime(String str, String str2) {
        // Passes the two strings from the month picker to setYearMonth unchanged and in the order
        // the picker supplied them.
        this.activity.setYearMonth(str, str2);
    }
}
