/*
 * Adapts a click to CollectMoneyActivity.onBackClick and passes the clicked view through. create
 * wraps the given activity, and every click then calls into that activity.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

final class CollectMoneyClickListener implements View.OnClickListener {
    private final CollectMoneyActivity activity;

    private CollectMoneyClickListener(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CollectMoneyActivity activity) {
        return new CollectMoneyClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
