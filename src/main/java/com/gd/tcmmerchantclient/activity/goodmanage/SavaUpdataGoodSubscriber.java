/*
 * RxJava callback that sends each emitted value, cast to SavaUpdataGoodBean, to the bound
 * activity's onKeepSuccess; SavaUpdataGoodResultSubscriber takes the same bean to onSaveSuccess
 * instead.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.SavaUpdataGoodBean;

import rx.functions.Action1;

final class SavaUpdataGoodSubscriber implements Action1 {

    private final AddGoodActivity activity;

    private SavaUpdataGoodSubscriber(AddGoodActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AddGoodActivity activity) {
        // Each call builds a new instance tied to the given activity.
        return new SavaUpdataGoodSubscriber(activity);
    }

    @Override
    public void call(Object o) {
        activity.onKeepSuccess((SavaUpdataGoodBean) o);
    }
}
