/*
 * Wraps a ThreeTimeLogActivity as an RxJava Action1 that passes each emitted item to bindBill;
 * create returns a new wrapper on every call.
 */
package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.entity.ThreeTimeBean;


import rx.functions.Action1;

final  class
ThreeTimeBeanAction implements Action1
{

    private final  ThreeTimeLogActivity activity;

    private
    ThreeTimeBeanAction(ThreeTimeLogActivity activity)
    {
        this.activity = activity;
    }

    public static Action1
    create(ThreeTimeLogActivity activity)
    {
        return new ThreeTimeBeanAction( activity ) ;
    }

    @Override public void
    call (Object bean)
    {
        // An item that isn't a ThreeTimeBean throws ClassCastException.
        activity.bindBill( (ThreeTimeBean) bean) ;
    }
}
