/*
 * Shows a titleless, cancelable confirmation dialog that puts the caller's message into a fixed
 * prompt and reports which of its two buttons was tapped. The listener is optional. Each button
 * calls its callback, if one is set, and then dismisses.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class ConfirmDialog extends Dialog {
    private String message;
    private TextView messageText;
    private TextView cancelButton,okButton;
    /**
     * Read at click time, so setting it any time before a tap takes effect. When it is null, a tap
     * only dismisses.
     */
    private ConfirmListener okListener;

    public interface ConfirmListener {
        void clickOk();
        void clickcancle();
    }

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setCancelable(true);
        setContentView(R.layout.commit_dialog);
        messageText=(TextView)findViewById(R.id.tv_info);
        // The message sits between a fixed prompt and a question mark, so "x" is shown as the
        // prompt followed by "x?".
        messageText.setText("请确认，接受"+message+"?");
        cancelButton=(TextView)findViewById(R.id.tv_cancle);
        okButton=(TextView)findViewById(R.id.tv_ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss whether or not a listener is set. The callback runs before
                // dismiss, while the dialog is still showing.
                if(okListener==null){
                    dismiss();
                }else{
                    okListener.clickcancle();
                    dismiss();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(okListener==null){
                    dismiss();
                }else{
                    okListener.clickOk();
                    dismiss();
                }
            }
        });

    }

    public void setOkListener(ConfirmListener okListener) {
        this.okListener = okListener;
    }
}
