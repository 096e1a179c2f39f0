/*
 * Radio-group listener that passes each checked-change, with the group and the checked id, to
 * activity.onTraceModeChanged.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.widget.RadioGroup;

final class AddGoodCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Held strongly for the listener's life, so the activity stays reachable for as long as the
     * radio group keeps this listener.
     */
    private final AddGoodActivity activity;

    private AddGoodCheckedChangeListener(AddGoodActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener create(AddGoodActivity activity) {
        return new AddGoodCheckedChangeListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.onTraceModeChanged(radioGroup, checkedId);
    }
}
