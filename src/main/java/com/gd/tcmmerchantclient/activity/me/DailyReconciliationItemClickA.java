package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.a.a.a.a.c_2;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Item-click callback that passes the adapter, clicked view and position unchanged to
 * onDeductItemClick; the position is not range-checked here.
 */
final class DailyReconciliationItemClickA implements c_2.c {
	private final DailyReconciliationActivity activity;

	private DailyReconciliationItemClickA(DailyReconciliationActivity activity) {
		this.activity = activity;
	}

	public static c_2.c lambdaFactory$(DailyReconciliationActivity activity) {
		return  (new DailyReconciliationItemClickA(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void onItemClick(c_2 adapter, View view, int position) {
        this.activity.onDeductItemClick(adapter, view, position);
    }
}
