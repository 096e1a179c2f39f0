/*
 * Feeds each FiveRewardsBean emitted by an RxJava stream into the delivery-subsidy fragment's load
 * callback.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.FiveRewardsBean;

final class DeliverySubsidyConsumer implements rx.functions.Action1 {
    private final DeliverySubsidyFragment fragment;

    private DeliverySubsidyConsumer (DeliverySubsidyFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (DeliverySubsidyFragment fragment) {
        return new DeliverySubsidyConsumer(fragment);
    }

    @Override public void call (Object value) {
        // An emitted value of any other type throws ClassCastException here.
        fragment.onRewardLoaded((FiveRewardsBean)value);
    }
}
