/*
 * Adapts a FailureHintDialog to a view click listener, so its OK button click reaches the dialog's
 * package-private onOkClick.
 */
package com.gd.tcmmerchantclient.dialog;

import android.view.View;

/**
 * Forwards view clicks to the given FailureHintDialog.
 */
final class FailureHintClickAdapter implements View.OnClickListener{

    private final FailureHintDialog target;

    private FailureHintClickAdapter(FailureHintDialog target){
        this.target = target;
    }

    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(FailureHintDialog target){
        return new FailureHintClickAdapter(target);
    }

    @Override
    public void onClick(View v){
        target.onOkClick(v);
    }

}
