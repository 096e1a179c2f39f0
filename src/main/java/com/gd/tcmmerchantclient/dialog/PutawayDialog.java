/*
 * Asks the user to confirm or cancel an action described by the info text, and reports the choice
 * through PutawayListener. Each button calls its listener method when a listener is set and then
 * dismisses, so either click closes the dialog. show() sets the window to 90% of screen width,
 * with the height wrapping the content.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;

public class PutawayDialog  extends Dialog {
    private TextView okView,infoView,cancelView;
    private String info;
    /**
     * Optional, and read when a click happens, so setOkListener can be called before or after
     * show.
     */
    private PutawayListener listener;
    public PutawayDialog(Context context, String info) {
        super(context);
        this.info = info;
    }
    protected android.view.WindowManager.LayoutParams applyWindowParams(android.view.WindowManager.LayoutParams params) {
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (int) (MyApplication.getSingleInstance().screenWidth * 0.9);
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.putaway_dialog);
        cancelView  = (TextView) findViewById(R.id.tv_cancle);
        okView = (TextView) findViewById(R.id.tv_ok);
        infoView = (TextView) findViewById(R.id.tv_info2);
        infoView.setText(info);
        // Cancel calls clickcancle before dismissing, so the listener runs while the dialog is
        // still showing.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dismiss();
                } else {
                    listener.clickcancle();
                    dismiss();
                }
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dismiss();
                } else {
                    listener.clickOk();
                    dismiss();
                }
            }
        });
    }
    public void setOkListener(PutawayListener okListener) {
        this.listener = okListener;
    }
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes = applyWindowParams(attributes);
        window.setAttributes(attributes);
    }

    public interface PutawayListener {
        public void clickOk();
        public void clickcancle();
    }
}
