/*
 * Dialog OK listener that, when clicked, calls the no-argument static AddGoodActivity.access$6300;
 * lambdaFactory$ always returns one shared instance, since the listener holds no state.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.dialog.FailureHintDialog;

final class AddGoodOkCallbackFourth implements FailureHintDialog.OkListener {

    private static final AddGoodOkCallbackFourth INSTANCE = new AddGoodOkCallbackFourth();

    private AddGoodOkCallbackFourth() {
    }

    public static FailureHintDialog.OkListener lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void clickOk() {
        AddGoodActivity.access$6300();
    }
}
