/*
 * Turns a view click into a call to the delivery-subsidy fragment's detail opener, passing the
 * clicked view along.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.view.View;

final class DeliverySubsidyClickListener implements android.view.View.OnClickListener {
    private final DeliverySubsidyFragment fragment;

    /**
     * The constructor is private, so instances come only from create, each bound to one fragment.
     */
    private DeliverySubsidyClickListener (DeliverySubsidyFragment fragment) {
        this.fragment = fragment;
    }

    public static android.view.View.OnClickListener create (DeliverySubsidyFragment fragment) {
        return new DeliverySubsidyClickListener(fragment);
    }

    @Override public void onClick (View view) {
        fragment.openSubsidyDetail(view);
    }
}
