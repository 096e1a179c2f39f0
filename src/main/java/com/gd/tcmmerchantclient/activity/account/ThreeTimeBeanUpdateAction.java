package com.gd.tcmmerchantclient.activity.account;

import com.gd.tcmmerchantclient.entity.ThreeTimeBean;


import rx.functions.Action1;

final  class
ThreeTimeBeanUpdateAction implements Action1
{

    private final  ThreeTimeLogActivity activity;

    private
    ThreeTimeBeanUpdateAction(ThreeTimeLogActivity activity)
    {
        this.activity = activity;
    }

    public static Action1
    create(ThreeTimeLogActivity activity)
    {
        return new ThreeTimeBeanUpdateAction( activity ) ;
    }

    /**
     * Takes the same bean type as ThreeTimeBeanAction and sends it to bindBill too. Both cast the
     * raw item first.
     */
    @Override public void
    call(Object bean)
    {
        activity.bindBill( (ThreeTimeBean) bean) ;
    }
}
