/*
 * Wraps a SubsidyAndAwardActivity as an RxJava Action1 whose call hands each emitted item to
 * onLogLoaded; create builds a new wrapper each time.
 */
package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.entity.SubAndAwaBean;


import rx.functions.Action1;

final  class
SubsidyDataAction implements Action1
{

    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyDataAction(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    public static Action1
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidyDataAction( activity ) ;
    }

    @Override public void
    call(Object bean)
    {
        // The raw Action1 passes Object, so an item that isn't a SubAndAwaBean throws
        // ClassCastException here.
        activity.onLogLoaded((SubAndAwaBean) bean) ;
    }
}
