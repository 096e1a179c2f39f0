/*
 * Bridges an RxJava Action1 to the cross-delivery fragment, handing each emitted DeliveryOtherAw
 * to its display method.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.DeliveryOtherAw;

final class CrossDeliveryConsumer implements rx.functions.Action1 {
    private final CrossDeliveryFragment fragment;

    private CrossDeliveryConsumer (CrossDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (CrossDeliveryFragment fragment) {
        return new CrossDeliveryConsumer(fragment);
    }

    @Override public void call (Object value) {
        // The cast fails with ClassCastException if the stream emits another type.
        fragment.showDelivery((DeliveryOtherAw)value);
    }
}
