/*
 * RxJava callback that hands each emitted value, cast to AddGoodBean, to the bound
 * AddGoodActivity's showStandards; create makes a new instance per call.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

import rx.functions.Action1;

final class AddGoodBeanSubscriber implements Action1 {

    private final AddGoodActivity activity;

    private AddGoodBeanSubscriber(AddGoodActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AddGoodActivity activity) {
        return new AddGoodBeanSubscriber(activity);
    }

    @Override
    public void call(Object o) {
        // A value of another type throws ClassCastException here; null passes on unchanged.
        activity.showStandards((AddGoodBean) o);
    }
}
