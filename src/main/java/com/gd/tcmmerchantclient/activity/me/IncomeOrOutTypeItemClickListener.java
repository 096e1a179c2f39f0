/*
 * Bridges BaseQuickAdapter row clicks to IncomeOrOutTypeActivity.onItemClick. It hands over the
 * adapter, the clicked view and the position unchanged, so the activity works out which row was
 * tapped. create binds one activity per listener.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class IncomeOrOutTypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final IncomeOrOutTypeActivity activity;

    private IncomeOrOutTypeItemClickListener(IncomeOrOutTypeActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(IncomeOrOutTypeActivity activity) {
        return new IncomeOrOutTypeItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onItemClick(adapter, view, position);
    }
}
