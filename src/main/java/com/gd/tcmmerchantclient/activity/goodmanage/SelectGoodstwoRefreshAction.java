/*
 * Rx no-argument action that calls showLoading on SelectGoodstwoActivity each time it runs.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action0;

final class SelectGoodstwoRefreshAction implements Action0 {
    private final SelectGoodstwoActivity activity;

    private SelectGoodstwoRefreshAction(SelectGoodstwoActivity selectGoodstwoActivity) {
        this.activity = selectGoodstwoActivity;
    }

    public static Action0 create(SelectGoodstwoActivity selectGoodstwoActivity) {
        return new SelectGoodstwoRefreshAction(selectGoodstwoActivity);
    }

    /**
     * Action0 receives no value, so it can only signal that the event happened.
     */
    @Override
    public void call() {
        this.activity.showLoading();
    }
}
