package com.gd.tcmmerchantclient.activity.account;

import com.chad.library.adapter.base.BaseQuickAdapter;


/**
 * Turns each BaseQuickAdapter.RequestLoadMoreListener load-more request into a call to the activity's loadMore. Nothing is passed
 * along with the request.
 */
final  class
SubsidyLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener
{
    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyLoadMoreListener(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidyLoadMoreListener( activity ) ;
    }

    @Override public void
    onLoadMoreRequested()
    {
        activity.loadMore();
    }
}
