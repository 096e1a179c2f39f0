/*
 * Success callback bound to a MyOrderActivity; each emitted value is cast to TypeListBean and
 * passed to onOrdersLoaded.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.TypeListBean;

import rx.functions.Action1;

final class MyOrderTypeListAction implements Action1 {
    private final MyOrderActivity activity;

    private MyOrderTypeListAction(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MyOrderActivity activity) {
        return new MyOrderTypeListAction(activity);
    }

    /**
     * A value of another type throws ClassCastException here.
     */
    @Override
    public void call(Object result) {
        activity.onOrdersLoaded((TypeListBean) result);
    }
}
