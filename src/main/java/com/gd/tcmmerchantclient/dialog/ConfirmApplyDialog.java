/*
 * Shows a no-title confirmation popup with a time line and a content line, and reports an OK tap
 * to a listener set through setOkListener, while cancel only closes it. The caller passes both
 * texts to the constructor, may set the listener, then calls show. The views are filled in
 * onCreate, which runs when the dialog is first shown.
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

public class ConfirmApplyDialog extends Dialog {

    private TextView timeView,contentView,okView,cancelView;
    private String time,content;
    private OkListener okListener;

    public ConfirmApplyDialog(Context context, String time, String content) {
        super(context);
        this.time = time;
        this.content = content;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty ColorDrawable gives a transparent window background, so only the layout's own
        // background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setCancelable(true);//控制返回键
        setContentView(R.layout.cancel_dialog);
        timeView = findViewById(R.id.tv_time);
        contentView = findViewById(R.id.tv_content);
        okView = findViewById(R.id.tv_ok);
        cancelView = findViewById(R.id.tv_cancel);
        timeView.setText(time);
        // A fixed question suffix is appended here, so callers pass only the subject text.
        contentView.setText(content+"申请？");
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal; with no listener set, an OK tap leaves the
                // dialog open and calls nothing.
                if (okListener!=null){
                    okListener.clickOk();
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OkListener{

        void clickOk();
    }

    public void setOkListener(OkListener okListener){
        this.okListener = okListener;
    }
}
