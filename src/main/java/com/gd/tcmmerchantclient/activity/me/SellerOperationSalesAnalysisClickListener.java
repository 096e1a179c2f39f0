/*
 * Forwards a view click, with the clicked view, to SellerOperation.openSalesAnalysis.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class SellerOperationSalesAnalysisClickListener implements View.OnClickListener {
	private final SellerOperation operation;

	private SellerOperationSalesAnalysisClickListener(SellerOperation operation) {
		this.operation = operation;
	}

	/**
	 * Each call returns a new listener; the private constructor leaves this as the only way to
	 * make one.
	 */
	public static View.OnClickListener create(SellerOperation operation) {
		return  (new SellerOperationSalesAnalysisClickListener(operation));
	}

	@Override
	public void onClick(View view) {
        this.operation.openSalesAnalysis(view);
    }
}
