/*
 * BaseQuickAdapter item-click listener that passes the adapter, the clicked view and the item
 * position unchanged to DailyReconciliationActivity.onIncomeItemClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;


final class DailyReconciliationIncomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationIncomeItemClickListener(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a new listener that keeps only the activity, so the same listener works
	 * with any adapter it is set on.
	 */
	public static BaseQuickAdapter.OnItemClickListener create(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationIncomeItemClickListener(activity));
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onIncomeItemClick(adapter, view, position);
    }
}
