/*
 * Shows a confirmation dialog with a title, detail text and OK and cancel buttons. The texts can
 * be set before or after the dialog is created. They are kept in fields, and onCreate inflates
 * delete_goods_dialog, applies the detail text and any non-null title and button texts. It then
 * wires the buttons through DeleteGoodsDialogCancelListener and DeleteGoodsDialogOkListener to
 * onCancelClick and onOkClick. Both dismiss the dialog and notify the listener given to
 * setOkListener.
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
 * 弹框
 */

public class DeleteGoodsDialog extends Dialog {


    private TextView titleText;
    private TextView detailText;
    private TextView okButton;
    private TextView cancelButton;
    private DeleteDialog.DeleteDialogListener callback;
    /**
     * Detail text, set by the constructor and replaced by setFourText.
     */
    private String message;
    /**
     * Null keeps the layout's own title text; okValue and cancelValue work the same way for the
     * buttons.
     */
    private String titleValue;
    private String okValue;
    private String cancelValue;


    public DeleteGoodsDialog(Context context, String text) {
        super(context);
        this.message=text;
    }

    /**
     * 点击了确定按钮
     *
     * @param view
     */
    void onOkClick(View view) {
        // With no listener set, the tap does nothing and the dialog stays open. The dismiss runs
        // before the callback.
        if (callback != null) {
            dismiss();
            callback.clickOk();
        }
    }

    /**
     * 点击了取消按钮
     *
     * @param view
     */
    void onCancelClick(View view) {
        if (callback != null) {
            dismiss();
            callback.clickcancle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView. The empty ColorDrawable
        // makes the window background transparent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        // A back-key cancel closes the dialog without going through onCancelClick, so the listener
        // is not told.
        setCancelable(true);

        setContentView(R.layout.delete_goods_dialog);

        titleText = (TextView) findViewById(R.id.tv_info);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        okButton = (TextView) findViewById(R.id.tv_ok);
        detailText = (TextView) findViewById(R.id.tv_info2);
        detailText.setText(message);
        if (titleValue != null) titleText.setText(titleValue);
        if (okValue != null) okButton.setText(okValue);
        if (cancelValue != null) cancelButton.setText(cancelValue);

        cancelButton.setOnClickListener(DeleteGoodsDialogCancelListener.create(this));
        okButton.setOnClickListener(DeleteGoodsDialogOkListener.create(this));
    }

    /**
     * 设置文字
     *
     * @param title
     * @param detailMessage
     */
    public void setFourText(String title, String detailMessage, String ok, String cancle) {
        this.titleValue = title;
        this.message = detailMessage;
        this.okValue = ok;
        this.cancelValue = cancle;
        // Before onCreate the views do not exist yet; onCreate applies the stored texts.
        if (titleText == null) {
            return;
        }
        // Once the views exist, the texts are applied directly, including null values that
        // onCreate would skip.
        titleText.setText(title);
        detailText.setText(detailMessage);
        okButton.setText(ok);
        cancelButton.setText(cancle);
    }

    /**
     * 设置弹框监听器
     *
     * @param callback 回调监听
     */
    public void setOkListener(DeleteDialog.DeleteDialogListener callback) {
        // The buttons read this at click time, so it can be set before or after the dialog is
        // shown.
        this.callback = callback;
    }
}
