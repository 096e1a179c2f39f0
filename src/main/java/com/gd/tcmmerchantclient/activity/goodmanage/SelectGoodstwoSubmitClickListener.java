/*
 * Click listener that passes the clicked view to SelectGoodstwoActivity's onCommitClicked.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class SelectGoodstwoSubmitClickListener implements View.OnClickListener {
    private final SelectGoodstwoActivity activity;

    private SelectGoodstwoSubmitClickListener(SelectGoodstwoActivity selectGoodstwoActivity) {
        this.activity = selectGoodstwoActivity;
    }

    public static View.OnClickListener create(SelectGoodstwoActivity selectGoodstwoActivity) {
        return new SelectGoodstwoSubmitClickListener(selectGoodstwoActivity);
    }

    @Override
    public void onClick(View view) {
        // This goes to onCommitClicked, while SelectGoodstwoViewClickListener goes to
        // onCommitAllClicked.
        this.activity.onCommitClicked(view);
    }
}
