/*
 * Editor-action listener that forwards the view, action id and key event to
 * activity.onEditorAction and returns its result.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.KeyEvent;
import android.widget.TextView;

final class FindFoodEditorActionListener implements TextView.OnEditorActionListener {
    private final FindFoodActivity activity;

    private FindFoodEditorActionListener(FindFoodActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(FindFoodActivity activity) {
        return new FindFoodEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true tells Android the editor action was consumed; false lets the default
        // input-method handling go on.
        return activity.onEditorAction(v, actionId, event);
    }
}
