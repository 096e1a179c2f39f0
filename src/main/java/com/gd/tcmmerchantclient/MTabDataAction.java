package com.gd.tcmmerchantclient;

import com.gd.tcmmerchantclient.event.LogoutEvent;


import rx.functions.Action1;

final class MTabDataAction implements Action1 {
    private final MTabActivity activity;

    private MTabDataAction(MTabActivity i_activity) {
        this.activity = i_activity;
    }

    public static Action1 create(MTabActivity activity) {
        return new MTabDataAction(activity);
    }

    @Override
    public void call(Object o) {
        this.activity.onLogoutEvent((LogoutEvent) o);
    }
}
