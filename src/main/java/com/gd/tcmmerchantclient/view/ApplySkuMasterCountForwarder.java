/*
 * Passes each text-change event of an RxBinding stream to ApplySkuView.onMasterCountChanged. The
 * raw Action1 takes Object, so the cast throws ClassCastException if the stream emits anything
 * else.
 */
package com.gd.tcmmerchantclient.view;

import rx.functions.Action1;

final /* synthetic */ class ApplySkuMasterCountForwarder implements Action1 {
    private final ApplySkuView applySkuView;

    private ApplySkuMasterCountForwarder(ApplySkuView applySkuView) {
        this.applySkuView = applySkuView;
    }

    public static Action1 create(ApplySkuView applySkuView) {
        return new ApplySkuMasterCountForwarder(applySkuView);
    }

    @Override
    public void call(Object object) {
        this.applySkuView.onMasterCountChanged((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) object);
    }
}
