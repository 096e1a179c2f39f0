/*
 * Turns the dialog's show event into a call to ExplainDialog.showKeyboard with the shown dialog.
 * That call therefore happens only once the dialog is on screen. The constructor is private, so
 * instances come from create.
 */
package com.gd.tcmmerchantclient.dialog;

import android.content.DialogInterface;

/**
 * Forwards dialog show events to the given ExplainDialog.
 */
final class ExplainDialogShowListener implements DialogInterface.OnShowListener{

    private final ExplainDialog target;

    private ExplainDialogShowListener(ExplainDialog target){
        this.target = target;
    }

    public static DialogInterface.OnShowListener create(ExplainDialog target){
        return new ExplainDialogShowListener(target);
    }

    @Override
    public void onShow(DialogInterface dialog){
        target.showKeyboard(dialog);
    }

}
