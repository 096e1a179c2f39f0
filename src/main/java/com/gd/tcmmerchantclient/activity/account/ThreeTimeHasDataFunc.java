/*
 * Adapts ThreeTimeLogActivity.hasTimeData to a raw RxJava Func1 and returns its result as the
 * function's value.
 */
package com.gd.tcmmerchantclient.activity.account;


import rx.functions.Func1;

final  class
ThreeTimeHasDataFunc implements Func1
{

    private final  ThreeTimeLogActivity activity;

    private
    ThreeTimeHasDataFunc(ThreeTimeLogActivity activity)
    {
        this.activity = activity;
    }

    public static Func1
    create(ThreeTimeLogActivity activity)
    {
        return new ThreeTimeHasDataFunc( activity ) ;
    }

    /**
     * The cast to Void lets only null through; any other input throws ClassCastException.
     */
    @Override public Object
    call(Object ignored)
    {
        return activity.hasTimeData((Void) ignored) ;
    }
}
