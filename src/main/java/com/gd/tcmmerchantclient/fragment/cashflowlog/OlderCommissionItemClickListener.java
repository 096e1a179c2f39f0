package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes all three click arguments unchanged to openOrderInfo, and keeps the fragment referenced
 * while registered.
 */
final class OlderCommissionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final OlderCommissionFragment fragment;

    private OlderCommissionItemClickListener (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create (OlderCommissionFragment fragment) {
        return new OlderCommissionItemClickListener(fragment);
    }

    @Override public void onItemClick (BaseQuickAdapter arg0, View arg1, int arg2) {
        fragment.openOrderInfo(arg0,arg1,arg2);
    }
}
