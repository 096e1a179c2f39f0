/*
 * Rx callback that casts each emitted item to TaskReceive and passes it to onTaskReceived on the
 * WaitPrepare given to create.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.TaskReceive;

import rx.functions.Action1;

final class WaitPrepareTaskAction implements Action1 {
    private final WaitPrepare prepare;

    private WaitPrepareTaskAction(WaitPrepare prepare) {
        this.prepare = prepare;
    }

    public static Action1 create(WaitPrepare prepare) {
        return new WaitPrepareTaskAction(prepare);
    }

    @Override
    public void call(Object o) {
        // A non-TaskReceive item throws ClassCastException here.
        prepare.onTaskReceived((TaskReceive) o);
    }
}
