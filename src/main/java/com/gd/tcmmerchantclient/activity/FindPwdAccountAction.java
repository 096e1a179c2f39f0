/*
 * Shared, stateless Rx success callback. Its single instance passes each AcceptOrderList to the
 * static FindPWDActivity.onVerifyCodeResult, so it holds no activity, and create always returns
 * the same object.
 */
package com.gd.tcmmerchantclient.activity;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class FindPwdAccountAction implements Action1<AcceptOrderList> {

    private static final FindPwdAccountAction instance = new FindPwdAccountAction();
    private FindPwdAccountAction() {}

    public static Action1<AcceptOrderList> create() {
        return instance;
    }

    @Override
    public void call(AcceptOrderList acceptOrderList) {
        FindPWDActivity.onVerifyCodeResult(acceptOrderList);
    }
}
