package com.gd.tcmmerchantclient.activity.account;

import android.view.View;


/**
 * Routes a view click to the activity's back handler. Each create call builds a new
 * instance holding that activity.
 */
final  class
ThreeTimeClickListener implements View. OnClickListener
{
    private final  ThreeTimeLogActivity activity;

    private
    ThreeTimeClickListener(ThreeTimeLogActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener
    create(ThreeTimeLogActivity activity)
    {
        return new ThreeTimeClickListener( activity ) ;
    }

    @Override public void
    onClick(View view)
    {
        activity.onBackClick(view) ;
    }
}
