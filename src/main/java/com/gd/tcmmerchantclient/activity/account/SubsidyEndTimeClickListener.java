/*
 * Routes a view click, with the clicked view, to SubsidyAndAwardActivity.onEndTimeClick.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.view.View;


final  class
SubsidyEndTimeClickListener implements View. OnClickListener
{


    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyEndTimeClickListener(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener; the private constructor leaves this as the only way to make
     * one.
     */
    public static View.OnClickListener
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidyEndTimeClickListener( activity ) ;
    }

    @Override public void
    onClick(View view)
    {
        activity.onEndTimeClick(view) ;
    }
}
