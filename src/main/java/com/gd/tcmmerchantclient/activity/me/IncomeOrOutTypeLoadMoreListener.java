/*
 * Load-more hook for a BaseQuickAdapter. Each time the adapter asks for more rows, it calls
 * loadNextPage on the IncomeOrOutTypeActivity given to create, which leaves every paging decision
 * to that method.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class IncomeOrOutTypeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final IncomeOrOutTypeActivity activity;

    private IncomeOrOutTypeLoadMoreListener(IncomeOrOutTypeActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(IncomeOrOutTypeActivity activity) {
        return new IncomeOrOutTypeLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.loadNextPage();
    }
}
