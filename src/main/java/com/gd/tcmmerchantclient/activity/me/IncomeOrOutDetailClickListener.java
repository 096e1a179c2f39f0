/*
 * Click listener that forwards each click, with its view, to onBackClicked on the
 * IncomeOrOutDetailActivity passed to create. It keeps that activity for as long as the listener
 * lives.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class IncomeOrOutDetailClickListener implements View.OnClickListener {
    private final IncomeOrOutDetailActivity activity;

    private IncomeOrOutDetailClickListener(IncomeOrOutDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IncomeOrOutDetailActivity activity) {
        return new IncomeOrOutDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
