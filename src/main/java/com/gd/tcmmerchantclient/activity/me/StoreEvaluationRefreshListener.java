/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to StoreEvaluationActivity's
 * refreshFirstPage, using the activity bound at creation.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;


final class StoreEvaluationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final StoreEvaluationActivity activity;

	private StoreEvaluationRefreshListener(StoreEvaluationActivity activity) {
		this.activity = activity;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(StoreEvaluationActivity activity) {
		return  (new StoreEvaluationRefreshListener(activity));
	}

	@Override
	public void onRefresh() {
        // No refresh state is held or checked here; each swipe simply triggers the call.
        this.activity.refreshFirstPage();
    }
}
