/*
 * Shows a no-title confirmation popup with a title, a name and a bold time, and reports an OK tap
 * to a listener set through setOkListener, while cancel only closes it. The texts come from the
 * four-argument constructor and are put into the views in onCreate on first show.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class TrueApplyDialog extends Dialog {

    private TextView titleView,nameView,timeView,okView,cancelView;
    private String title,name,time;
    private OkListener okListener;

    public TrueApplyDialog(Context context, String title, String name, String time) {
        super(context);
        this.title = title;
        this.name = name;
        this.time = time;
    }

    /**
     * This themed constructor leaves title, name and time null, so all three views show empty
     * text.
     */
    public TrueApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setCancelable(true);//控制返回键
        setContentView(R.layout.true_apply_dialog);
        titleView = findViewById(R.id.tv_title);
        nameView = findViewById(R.id.tv_name);
        timeView = findViewById(R.id.tv_time);
        okView = findViewById(R.id.tv_ok);
        cancelView = findViewById(R.id.tv_cancel);
        titleView.setText(title);
        timeView.setText(time);
        // Bold is applied in code, which overrides whatever typeface the layout gives the time
        // view.
        timeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        nameView.setText(name);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog only after a listener has run; without a listener the tap
                // leaves it open.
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
