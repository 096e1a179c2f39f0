/*
 * Click listener that passes the clicked view to SelectGoodstwoActivity's onCommitAllClicked.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class SelectGoodstwoViewClickListener implements View.OnClickListener {
    private final SelectGoodstwoActivity activity;

    private SelectGoodstwoViewClickListener(SelectGoodstwoActivity selectGoodstwoActivity) {
        this.activity = selectGoodstwoActivity;
    }

    public static View.OnClickListener create(SelectGoodstwoActivity selectGoodstwoActivity) {
        return new SelectGoodstwoViewClickListener(selectGoodstwoActivity);
    }

    @Override
    public void onClick(View view) {
        // SelectGoodstwoSubmitClickListener is wired to onCommitClicked, and this one reaches
        // onCommitAllClicked.
        this.activity.onCommitAllClicked(view);
    }
}
