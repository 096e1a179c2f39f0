/*
 * Shared stateless OK listener for FailureHintDialog that forwards the press to
 * PriceAdjustMentActivity's static onHintDialogOk.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.dialog.FailureHintDialog;

final class PriceAdjustDialogOkAction implements FailureHintDialog.OkListener {
    private static final PriceAdjustDialogOkAction INSTANCE;

    static {
        INSTANCE = new PriceAdjustDialogOkAction();
    }

    private PriceAdjustDialogOkAction() {
    }

    /**
     * It returns the same object every time, so listeners obtained here are equal by reference.
     */
    public static FailureHintDialog.OkListener create() {
        return INSTANCE;
    }

    @Override // com.gd.tcmmerchantclient.dialog.FailureHintDialog.OkListener
    public void clickOk() {
        PriceAdjustMentActivity.onHintDialogOk();
    }
}
