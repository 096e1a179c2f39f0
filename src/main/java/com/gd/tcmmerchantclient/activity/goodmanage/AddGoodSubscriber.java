/*
 * RxJava callback that passes each emitted value, cast to AddGoodBean, to the bound activity's
 * showGoodBean; create makes a fresh instance per call.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

import rx.functions.Action1;

final class AddGoodSubscriber implements Action1 {

    private final AddGoodActivity activity;

    private AddGoodSubscriber(AddGoodActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AddGoodActivity activity) {
        return new AddGoodSubscriber(activity);
    }

    @Override
    public void call(Object o) {
        // A value of another type fails here with ClassCastException.
        activity.showGoodBean((AddGoodBean) o);
    }
}
