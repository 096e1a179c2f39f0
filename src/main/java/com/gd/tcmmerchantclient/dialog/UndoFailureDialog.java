/*
 * Shows a no-title popup with a single content text passed to the constructor. It wires no click
 * listeners, and because it is cancelable the back key can close it.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class UndoFailureDialog extends Dialog {

    private TextView contentView;
    private String content;

    public UndoFailureDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setCancelable(true);//控制返回键
        setContentView(R.layout.undofailuredialog);
        contentView = findViewById(R.id.tv_content);
        // The text is set here and not in the constructor, because the view exists only after
        // setContentView.
        contentView.setText(content);
    }
}
