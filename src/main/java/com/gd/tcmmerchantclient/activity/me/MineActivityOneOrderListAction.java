package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class MineActivityOneOrderListAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneOrderListAction(MineActivityOne activity) {
        this.activity = activity;
    }

    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneOrderListAction(activity);
    }

    @Override
    public void call(Object result) {
        // Results arrive as AcceptOrderList and are passed to onAvatarUploaded. Other types throw
        // ClassCastException.
        activity.onAvatarUploaded((AcceptOrderList) result);
    }
}
