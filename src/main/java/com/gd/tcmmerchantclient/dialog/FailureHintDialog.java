/*
 * Shows a no-title popup with one info text and an OK button. The button's click reaches onOkClick
 * through FailureHintClickAdapter. The info comes from the constructor and is put on the view in
 * onCreate, once the layout exists.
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

public class FailureHintDialog extends Dialog {

    private TextView infoView,okView;
    private String info;
    private OkListener okListener;

    public FailureHintDialog(Context context, String info) {
        super(context);
        this.info = info;
    }

    /**
     * This dismisses before calling the listener, so the callback runs while the dialog is
     * closing. With no listener set, the tap neither closes the dialog nor calls anything.
     */
    void onOkClick(View v){
        if(okListener!=null){
            dismiss();
            okListener.clickOk();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setCancelable(true);//控制返回键
        setContentView(R.layout.somefail_dialog);
        okView = findViewById(R.id.tv_ok);
        infoView = findViewById(R.id.tv_info2);
        infoView.setText(info);
        okView.setOnClickListener(FailureHintClickAdapter.create(this));
    }

    public interface OkListener{

        void clickOk();
    }

    public void setOkListener(OkListener okListener){
        this.okListener = okListener;
    }

}
