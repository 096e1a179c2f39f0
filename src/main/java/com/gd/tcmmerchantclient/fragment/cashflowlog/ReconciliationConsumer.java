/*
 * Hands each ReconBean emitted by an RxJava stream to the reconciliation fragment so it can be
 * shown.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.entity.ReconBean;

final class ReconciliationConsumer implements rx.functions.Action1 {
    private final ReconciliationFragment fragment;

    private ReconciliationConsumer (ReconciliationFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create (ReconciliationFragment fragment) {
        return new ReconciliationConsumer(fragment);
    }

    @Override public void call (Object value) {
        // The cast fails with ClassCastException if the emitted value is not a ReconBean.
        fragment.showReconciliation((ReconBean)value);
    }
}
