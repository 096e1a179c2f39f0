package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.a.a.a.a.c_2;

/**
 * This class keeps no page count; each request just calls loadNextPage.
 */
final class OlderCommissionLoadMoreListener implements c_2.e {
    private final OlderCommissionFragment fragment;

    private OlderCommissionLoadMoreListener (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2.e create (OlderCommissionFragment fragment) {
        return new OlderCommissionLoadMoreListener(fragment);
    }

    @Override public void onLoadMoreRequested () {
        fragment.loadNextPage();
    }
}
