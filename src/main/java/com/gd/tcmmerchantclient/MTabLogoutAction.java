/*
 * Adapts an RxJava subscriber callback to MTabActivity.onLogoutEvent. Each emitted item is cast to
 * LogoutEvent, so any other type throws ClassCastException before the activity runs.
 */
package com.gd.tcmmerchantclient;

import com.gd.tcmmerchantclient.event.LogoutEvent;


import rx.functions.Action1;

final class MTabLogoutAction implements Action1 {
    private final MTabActivity activity;

    private MTabLogoutAction(MTabActivity i_activity) {
        this.activity = i_activity;
    }

    public static Action1 create(MTabActivity activity) {
        return new MTabLogoutAction(activity);
    }

    @Override
    public void call(Object o) {
        this.activity.onLogoutEvent((LogoutEvent) o);
    }
}
