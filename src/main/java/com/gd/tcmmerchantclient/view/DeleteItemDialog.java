/*
 * Shows a confirmation dialog for deleting an item, with the constructor's message under the title
 * from delete_item_dialog. The user's choice goes to a DeleteDialog.DeleteDialogListener. onCreate
 * inflates the layout and wires both buttons inline; each dismisses the dialog and then calls
 * clickcancle or clickOk.
 */
package com.gd.tcmmerchantclient.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;

/**
 * 删除商品弹框
 */

public class DeleteItemDialog extends Dialog {


    private TextView titleText;
    private TextView detailText;
    private TextView okButton;
    private TextView cancelButton;
    private DeleteDialog.DeleteDialogListener callback;
    /**
     * Read only in onCreate, and only the constructor sets it, so the message is fixed for the
     * dialog's lifetime.
     */
    private String message;


    public DeleteItemDialog(Context context, String text) {
        super(context);
        this.message = text;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView. The empty ColorDrawable gives the window a
        // transparent background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        setCancelable(true);

        setContentView(R.layout.delete_item_dialog);

        titleText = (TextView) findViewById(R.id.tv_info);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        okButton = (TextView) findViewById(R.id.tv_ok);
        detailText = (TextView) findViewById(R.id.tv_info2);
        detailText.setText(message);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open. The OK button
                // below behaves the same way.
                if (callback != null) {
                    dismiss();
                    callback.clickcancle();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dismiss();
                    callback.clickOk();
                }
            }
        });
    }

    /**
     * 设置弹框监听器
     *
     * @param callback 回调监听
     */
    public void setOkListener(DeleteDialog.DeleteDialogListener callback) {
        // Read at click time, so it may be set after the dialog is shown.
        this.callback = callback;
    }
}
