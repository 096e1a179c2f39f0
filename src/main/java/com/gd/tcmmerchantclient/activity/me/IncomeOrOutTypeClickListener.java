/*
 * Click listener that forwards each click, with its view, to onBackClicked on the
 * IncomeOrOutTypeActivity passed to create. It keeps that activity for as long as the listener
 * lives.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class IncomeOrOutTypeClickListener implements View.OnClickListener {
    private final IncomeOrOutTypeActivity activity;

    private IncomeOrOutTypeClickListener(IncomeOrOutTypeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IncomeOrOutTypeActivity activity) {
        return new IncomeOrOutTypeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
