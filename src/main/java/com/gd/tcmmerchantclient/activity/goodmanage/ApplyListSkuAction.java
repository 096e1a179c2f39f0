/*
 * Success callback that passes each ApplySkuBean to activity.onApplyListLoaded as received, with
 * no null check of its own, so the activity sees exactly what the stream emitted.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.ApplySkuBean;

import rx.functions.Action1;

final class ApplyListSkuAction implements Action1<ApplySkuBean> {
    private final ApplyListActivity activity;

    private ApplyListSkuAction(ApplyListActivity activity) {
        this.activity = activity;
    }

    public static Action1<ApplySkuBean> create(ApplyListActivity activity) {
        return new ApplyListSkuAction(activity);
    }

    @Override
    public void call(ApplySkuBean applySkuBean) {
        activity.onApplyListLoaded(applySkuBean);
    }
}
