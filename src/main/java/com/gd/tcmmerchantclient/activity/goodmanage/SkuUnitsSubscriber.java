/*
 * RxJava callback that casts each emitted value to SkuUnitsBean and hands it to the bound
 * ApplyAddSkuActivity's onApplySuccess; create makes a new instance per call.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.SkuUnitsBean;

import rx.functions.Action1;

final class SkuUnitsSubscriber implements Action1 {

    private final ApplyAddSkuActivity activity;

    private SkuUnitsSubscriber(ApplyAddSkuActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ApplyAddSkuActivity activity) {
        return new SkuUnitsSubscriber(activity);
    }

    @Override
    public void call(Object o) {
        // Null reaches onApplySuccess unchanged; another type throws ClassCastException.
        activity.onApplySuccess((SkuUnitsBean) o);
    }
}
