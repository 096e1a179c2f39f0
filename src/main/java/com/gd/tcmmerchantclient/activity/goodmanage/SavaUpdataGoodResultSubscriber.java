/*
 * RxJava callback that passes each emitted value, cast to SavaUpdataGoodBean, to the bound
 * activity's onSaveSuccess; SavaUpdataGoodSubscriber routes the same bean type to onKeepSuccess
 * instead.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.SavaUpdataGoodBean;

import rx.functions.Action1;

final class SavaUpdataGoodResultSubscriber implements Action1 {

    private final AddGoodActivity activity;

    private SavaUpdataGoodResultSubscriber(AddGoodActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AddGoodActivity activity) {
        return new SavaUpdataGoodResultSubscriber(activity);
    }

    @Override
    public void call(Object o) {
        // A value of another type throws ClassCastException here.
        activity.onSaveSuccess((SavaUpdataGoodBean) o);
    }
}
