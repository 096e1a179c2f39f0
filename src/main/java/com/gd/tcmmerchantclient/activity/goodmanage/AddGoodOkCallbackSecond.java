/*
 * Dialog OK listener that, when clicked, calls the no-argument static AddGoodActivity.access$5600;
 * lambdaFactory$ always returns one shared instance, since the listener holds no state.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.dialog.FailureHintDialog;

final class AddGoodOkCallbackSecond implements FailureHintDialog.OkListener {

    private static final AddGoodOkCallbackSecond INSTANCE = new AddGoodOkCallbackSecond();

    private AddGoodOkCallbackSecond() {
    }

    public static FailureHintDialog.OkListener lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void clickOk() {
        AddGoodActivity.access$5600();
    }
}
