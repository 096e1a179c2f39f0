package com.gd.tcmmerchantclient.activity.account;

import com.a.a.a.a.c_2;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Turns each c_2.e load-more request into a call to the activity's loadMore. Nothing is passed
 * along with the request.
 */
final  class
SubsidyLoadMoreListener implements c_2. e
{
    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyLoadMoreListener(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    public static c_2.e
    lambdaFactory$(SubsidyAndAwardActivity activity)
    {
        return new SubsidyLoadMoreListener( activity ) ;
    }

    @Override @LambdaForm$Hidden public void
    onLoadMoreRequested()
    {
        activity.loadMore();
    }
}
