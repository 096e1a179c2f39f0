/*
 * Key listener that forwards view, key code and key event to activity.onSearchKey and returns its
 * result.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.KeyEvent;
import android.view.View;

final class FindFoodKeyListener implements View.OnKeyListener {
    private final FindFoodActivity activity;

    private FindFoodKeyListener(FindFoodActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(FindFoodActivity activity) {
        return new FindFoodKeyListener(activity);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Android calls this for both key down and key up, so one physical key press can reach
        // onSearchKey twice.
        return activity.onSearchKey(v, keyCode, event);
    }
}
