/*
 * Success callback bound to a MyDeliveryActivity; each emitted value is cast to TypeListBean and
 * passed to handleListResponse.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.TypeListBean;

import rx.functions.Action1;

final class MyDeliveryTypeListAction implements Action1 {
    private final MyDeliveryActivity activity;

    private MyDeliveryTypeListAction(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MyDeliveryActivity activity) {
        return new MyDeliveryTypeListAction(activity);
    }

    /**
     * Any other emitted type fails the cast, and the activity is not called.
     */
    @Override
    public void call(Object result) {
        activity.handleListResponse((TypeListBean) result);
    }
}
