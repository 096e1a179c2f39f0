/*
 * Base RxJava subscriber that wraps a request in a progress dialog: onStart shows it when a
 * network is connected, and onCompleted or onError close it, with onError also toasting a fixed
 * connection-failure message. Subclasses supply onNext and may override isShowDialog to return
 * false, which turns off both showing and closing the dialog.
 */
package com.gd.tcmmerchantclient.http;

import android.content.Context;

import com.gd.tcmmerchantclient.dialog.ProgressDialogUtil;
import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.Subscriber;

public abstract class MySubscriber<T> extends Subscriber<T> {
    private Context context;

    public MySubscriber(Context context) {

        this.context = context;
    }

    public boolean isShowDialog() {
        return true;
    }


    @Override
    public void onCompleted() {
        if (isShowDialog()) {
            ProgressDialogUtil.stopProgressDlg();
            // Dropping the context once the dialog closes stops the subscriber from holding the
            // caller after the call ends.
            context = null;
        }
    }

    @Override
    public void onError(Throwable e) {

        ViewUtils.showToast("服务器连接失败，请稍后再试...");
        if (isShowDialog()) {
            ProgressDialogUtil.stopProgressDlg();
            context = null;
        }
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onStart() {
        super.onStart();

        if (ViewUtils.isNetWork()) {
            showDialog();
        }
    }

    public void showDialog() {
        if (isShowDialog() && context != null) {
            ProgressDialogUtil.showProgressDlg(context, "");
        }
    }
}
