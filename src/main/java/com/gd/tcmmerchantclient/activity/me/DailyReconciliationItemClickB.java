package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.a.a.a.a.c_2;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Item-click callback that passes the adapter, clicked view and position unchanged to
 * onIncomeItemClick; the position is not range-checked here.
 */
final class DailyReconciliationItemClickB implements c_2.c {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationItemClickB(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static c_2.c lambdaFactory$(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationItemClickB(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void onItemClick(c_2 adapter, View view, int position) {
        this.activity.onIncomeItemClick(adapter, view, position);
    }
}
