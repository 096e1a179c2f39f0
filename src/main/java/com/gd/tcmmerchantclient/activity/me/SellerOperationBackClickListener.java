/*
 * Forwards a view click, with the clicked view, to SellerOperation.onBackClick.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class SellerOperationBackClickListener implements View.OnClickListener {
	private final SellerOperation operation;

	private SellerOperationBackClickListener(SellerOperation operation) {
		this.operation = operation;
	}

	/**
	 * Each call returns a new listener that holds the given SellerOperation.
	 */
	public static View.OnClickListener create(SellerOperation operation) {
		return  (new SellerOperationBackClickListener(operation));
	}

	@Override
	public void onClick(View view) {
        this.operation.onBackClick(view);
    }
}
