/*
 * Routes a view click, with the clicked view, to SubsidyAndAwardActivity.onStartTimeClick.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;


final  class
SubsidyStartTimeClickListener implements View. OnClickListener
{
    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyStartTimeClickListener(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener; with the constructor private, this is the only way to make
     * one.
     */
    public static View.OnClickListener
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidyStartTimeClickListener( activity ) ;
    }

    @Override public void
    onClick(View view)
    {
        activity.onStartTimeClick(view) ;
    }
}
