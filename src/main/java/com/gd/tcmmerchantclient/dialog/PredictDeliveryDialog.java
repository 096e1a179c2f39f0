/*
 * Displays a fixed, titleless informational layout that holds no data. The user closes it with its
 * close image or, because it is cancelable, with the back key.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.gd.tcmmerchantclient.R;

public class PredictDeliveryDialog extends Dialog {

    private ImageView closeImage;

    public PredictDeliveryDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setCancelable(true);
        setContentView(R.layout.dialog_predictdelivery);
        // The close image is the layout's only wired control. Its click goes through onCloseClick.
        closeImage=(ImageView) findViewById(R.id.iv_cha);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
    }

    /**
     * Called only from the close image's click handler. It just dismisses the dialog.
     */
    void onCloseClick(View view){
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
