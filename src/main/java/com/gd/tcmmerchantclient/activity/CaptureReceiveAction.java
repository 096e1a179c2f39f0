/*
 * Forwards each TaskReceive emitted by an Rx stream to the MipcaActivityCapture it was built with,
 * through that activity's onScanResult. Because it holds that activity, create makes a new
 * instance for each capture screen.
 */
package com.gd.tcmmerchantclient.activity;

import com.gd.tcmmerchantclient.entity.TaskReceive;

import rx.functions.Action1;

final class CaptureReceiveAction implements Action1<TaskReceive> {

    private final MipcaActivityCapture capture;

    private CaptureReceiveAction(MipcaActivityCapture capture) {
        this.capture = capture;
    }

    public static Action1<TaskReceive> create(MipcaActivityCapture capture) {
        return new CaptureReceiveAction(capture);
    }

    @Override
    public void call(TaskReceive taskReceive) {
        capture.onScanResult(taskReceive);
    }
}
