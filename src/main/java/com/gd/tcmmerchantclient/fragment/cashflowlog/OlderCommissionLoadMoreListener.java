/*
 * Connects BaseQuickAdapter's load-more request, raised when the list nears its end, to the
 * older-commission fragment's next-page loader.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class OlderCommissionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final OlderCommissionFragment fragment;

    private OlderCommissionLoadMoreListener (OlderCommissionFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create (OlderCommissionFragment fragment) {
        return new OlderCommissionLoadMoreListener(fragment);
    }

    @Override public void onLoadMoreRequested () {
        // The paging state lives in the fragment, and this listener only triggers it.
        fragment.loadNextPage();
    }
}
