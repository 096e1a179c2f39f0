/*
 * Dialog OK listener that, when clicked, calls the no-argument static AddGoodActivity.access$5200;
 * lambdaFactory$ always returns one shared instance, since the listener holds no state.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.dialog.FailureHintDialog;

final class AddGoodOkCallbackFirst implements FailureHintDialog.OkListener {

    private static final AddGoodOkCallbackFirst INSTANCE = new AddGoodOkCallbackFirst();

    private AddGoodOkCallbackFirst() {
    }

    public static FailureHintDialog.OkListener lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void clickOk() {
        AddGoodActivity.access$5200();
    }
}
