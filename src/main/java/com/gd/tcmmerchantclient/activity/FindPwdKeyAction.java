/*
 * Rx success callback that keeps the uid string given when the request was subscribed. When a
 * KeyBean arrives, it calls the bound FindPWDActivity's onKeyReceived with both, so the response
 * is paired with the uid it was requested for.
 */
package com.gd.tcmmerchantclient.activity;

import com.gd.tcmmerchantclient.entity.KeyBean;

import rx.functions.Action1;

final class FindPwdKeyAction implements Action1<KeyBean> {

    private final FindPWDActivity activity;
    private final String uidStr;

    private FindPwdKeyAction(FindPWDActivity activity, String uidStr) {
        this.activity = activity;
        this.uidStr = uidStr;
    }

    public static Action1<KeyBean> create(FindPWDActivity activity, String uidStr) {
        return new FindPwdKeyAction(activity, uidStr);
    }

    @Override
    public void call(KeyBean keyBean) {
        activity.onKeyReceived(uidStr, keyBean);
    }

}
