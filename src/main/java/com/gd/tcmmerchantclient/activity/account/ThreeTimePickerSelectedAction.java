/*
 * Adapts ThreeTimeLogActivity.onPickerSelected to a raw RxJava Action1, with one call per emitted
 * item.
 */
package com.gd.tcmmerchantclient.activity.account;


import rx.functions.Action1;

final  class
ThreeTimePickerSelectedAction implements Action1
{
    private final  ThreeTimeLogActivity activity;

    private
    ThreeTimePickerSelectedAction(ThreeTimeLogActivity activity)
    {
        this.activity = activity;
    }

    public static Action1
    create(ThreeTimeLogActivity activity)
    {
        return new ThreeTimePickerSelectedAction( activity ) ;
    }

    /**
     * The item is cast to Void, so only null passes; a non-null item throws ClassCastException.
     */
    @Override public void
    call(Object ignored)
    {
        activity.onPickerSelected((Void) ignored) ;
    }
}
