/*
 * FailureHintDialog OK listener that calls the static onConfirmDialogOk on
 * PriceAdjustMentActivity. It holds no state, so one shared instance is kept.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.dialog.FailureHintDialog;

final class PriceAdjustDialogConfirmAction implements FailureHintDialog.OkListener {
    private static final PriceAdjustDialogConfirmAction INSTANCE;

    static {
        INSTANCE = new PriceAdjustDialogConfirmAction();
    }

    private PriceAdjustDialogConfirmAction() {
    }

    public static FailureHintDialog.OkListener create() {
        return INSTANCE;
    }

    @Override // com.gd.tcmmerchantclient.dialog.FailureHintDialog.OkListener
    public void clickOk() {
        // No activity instance is reached from here, only the static method.
        PriceAdjustMentActivity.onConfirmDialogOk();
    }
}
