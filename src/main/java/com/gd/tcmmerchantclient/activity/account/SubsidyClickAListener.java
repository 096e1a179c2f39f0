package com.gd.tcmmerchantclient.activity.account;

import android.view.View;


/**
 * Forwards a view click, with the clicked view, to the activity's search handler. Each
 * create call builds a new instance.
 */
final  class
SubsidyClickAListener implements View. OnClickListener
{
    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyClickAListener(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidyClickAListener( activity ) ;
    }

    @Override public void
    onClick(View view)
    {
        activity.onSearchClick(view) ;
    }
}
