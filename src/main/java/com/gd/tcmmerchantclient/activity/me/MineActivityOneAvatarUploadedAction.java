/*
 * Subscriber callback for the avatar upload result. It holds the MineActivityOne given to create
 * and routes each emitted item to onAvatarUploaded. A null item passes the cast unchanged, and
 * create builds a new instance per call.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class MineActivityOneAvatarUploadedAction implements Action1 {
    private final MineActivityOne activity;

    private MineActivityOneAvatarUploadedAction(MineActivityOne activity) {
        this.activity = activity;
    }

    public static Action1 create(MineActivityOne activity) {
        return new MineActivityOneAvatarUploadedAction(activity);
    }

    @Override
    public void call(Object result) {
        // Results arrive as AcceptOrderList and are passed to onAvatarUploaded. Other types throw
        // ClassCastException.
        activity.onAvatarUploaded((AcceptOrderList) result);
    }
}
