/*
 * Relays list item taps from a BaseQuickAdapter to the older-commission fragment, which opens
 * order details from the adapter, the tapped view and its position.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class OlderCommissionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final OlderCommissionFragment fragment;

    private OlderCommissionItemClickListener (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create (OlderCommissionFragment fragment) {
        return new OlderCommissionItemClickListener(fragment);
    }

    @Override public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
        // All three arguments pass through unchanged, so the fragment receives the same position
        // the adapter reported.
        fragment.openOrderInfo(adapter,view,position);
    }
}
