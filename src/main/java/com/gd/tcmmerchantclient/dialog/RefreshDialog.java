/*
 * Shows a single refresh button, and each close posts a RefreshEvent on the RxBus for its
 * subscribers. dismiss is overridden instead of handling this in the button, so the event also
 * goes out when the dialog is closed by a back press or by cancel(), because Dialog.cancel ends in
 * dismiss.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.event.RefreshEvent;
import com.gd.tcmmerchantclient.util.RxBus;

/**
 *
 * 数据发生变化的时候需要刷新数据
 */
public class RefreshDialog extends Dialog {
    private Button refreshButton;

    public RefreshDialog(Context context) {
        super(context);
    }

    public RefreshDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss, so subscribers react while the dialog is already closing;
        // each call to dismiss posts one event.
        RxBus.getInstance().post(new RefreshEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_refresh);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
