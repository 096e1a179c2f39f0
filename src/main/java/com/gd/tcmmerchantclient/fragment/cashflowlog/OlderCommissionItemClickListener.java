package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.view.View;

import com.a.a.a.a.c_2;

/**
 * Passes all three click arguments unchanged to openOrderInfo, and keeps the fragment referenced
 * while registered.
 */
final class OlderCommissionItemClickListener implements c_2.c {
    private final OlderCommissionFragment fragment;

    private OlderCommissionItemClickListener (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2.c create (OlderCommissionFragment fragment) {
        return new OlderCommissionItemClickListener(fragment);
    }

    @Override public void onItemClick (c_2 arg0, View arg1, int arg2) {
        fragment.openOrderInfo(arg0,arg1,arg2);
    }
}
