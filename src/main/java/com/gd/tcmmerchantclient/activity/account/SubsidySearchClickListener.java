package com.gd.tcmmerchantclient.activity.account;

import android.view.View;


/**
 * Forwards a view click, with the clicked view, to the activity's search handler. Each
 * create call builds a new instance.
 */
final  class
SubsidySearchClickListener implements View. OnClickListener
{
    private final  SubsidyAndAwardActivity activity;

    private
    SubsidySearchClickListener(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidySearchClickListener( activity ) ;
    }

    @Override public void
    onClick(View view)
    {
        activity.onSearchClick(view) ;
    }
}
