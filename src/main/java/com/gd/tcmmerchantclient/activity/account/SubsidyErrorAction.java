/*
 * Wraps a SubsidyAndAwardActivity as an RxJava Action1 that forwards each error it receives to
 * onLogError.
 */
package com.gd.tcmmerchantclient.activity.account;


import rx.functions.Action1;

final  class
SubsidyErrorAction implements Action1 {
    private final  SubsidyAndAwardActivity activity;

    private
    SubsidyErrorAction(SubsidyAndAwardActivity activity)
    {
        this.activity = activity;
    }

    public static Action1
    create(SubsidyAndAwardActivity activity)
    {
        return new SubsidyErrorAction( activity ) ;
    }

    @Override public void
    call(Object throwable)
    {
        // The raw Action1 passes Object, so a non-Throwable argument throws ClassCastException
        // here.
        activity.onLogError((Throwable) throwable) ;
    }
}
