/*
 * Bridges MonthPickerDialog's time selection to ThreeTimeLogActivity: when the dialog reports a
 * chosen month and date, onTime passes both strings unchanged to setMonthDate.
 */
package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;


final  class
ThreeTimeTimeSetListener implements MonthPickerDialog.OnTimeSelectListener
{
    private final  ThreeTimeLogActivity activity;

    private
    ThreeTimeTimeSetListener(ThreeTimeLogActivity activity)
    {
        this.activity = activity;
    }

    public static MonthPickerDialog.OnTimeSelectListener
    create(ThreeTimeLogActivity activity)
    {
        return new ThreeTimeTimeSetListener( activity ) ;
    }

    @Override public void
    onTime(String month,String date)
    {
        // Both strings go through in the same order, month first and then date.
        activity.setMonthDate(month,date) ;
    }
}
