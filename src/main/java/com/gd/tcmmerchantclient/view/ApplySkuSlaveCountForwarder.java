/*
 * Passes each text-change event of an RxBinding stream to ApplySkuView.onSlaveCountChanged. The
 * raw Action1 takes Object, so the cast throws ClassCastException if the stream emits anything
 * else.
 */
package com.gd.tcmmerchantclient.view;

import rx.functions.Action1;

final /* synthetic */ class ApplySkuSlaveCountForwarder implements Action1 {
    private final ApplySkuView applySkuView;

    private ApplySkuSlaveCountForwarder(ApplySkuView applySkuView) {
        this.applySkuView = applySkuView;
    }

    public static Action1 create(ApplySkuView applySkuView) {
        return new ApplySkuSlaveCountForwarder(applySkuView);
    }

    @Override
    public void call(Object object) {
        this.applySkuView.onSlaveCountChanged((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) object);
    }
}
