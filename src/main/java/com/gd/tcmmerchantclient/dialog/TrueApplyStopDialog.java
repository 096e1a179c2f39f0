/*
 * Shows a no-title confirmation popup with a title and a time, reporting an OK tap to a listener
 * set through setOkListener, while cancel only closes it. The texts come from the three-argument
 * constructor and reach the views in onCreate.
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

public class TrueApplyStopDialog extends Dialog {

    private TextView titleView,timeView,okView,cancelView;
    private String title,time;
    private OkListener okListener;

    public TrueApplyStopDialog(Context context, String title, String time) {
        super(context);
        this.title = title;
        this.time = time;
    }

    /**
     * The themed constructor sets no title or time, so both views show empty text.
     */
    public TrueApplyStopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty ColorDrawable makes the window background transparent, so the layout's own
        // shape is what shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setCancelable(true);//控制返回键
        setContentView(R.layout.true_apply_stop_dialog);
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        okView = findViewById(R.id.tv_ok);
        cancelView = findViewById(R.id.tv_cancel);
        titleView.setText(title);
        timeView.setText(time);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal; without a listener, OK does nothing.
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
