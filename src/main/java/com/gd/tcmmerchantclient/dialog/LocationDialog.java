/*
 * Two-button location prompt built in onCreate with a transparent background. OK and cancel each
 * notify the LocationDialogListener set through setOkListener, when one is present, and then
 * dismiss, so the caller learns of either choice.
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

/**
 * @Description: 定位弹出框
 */
public class LocationDialog extends Dialog {
	
	private TextView okView,cancelView;
	private LocationDialogListener listener;
	
	public LocationDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// An uncolored ColorDrawable makes the window background transparent.
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setCancelable(true);
		setContentView(R.layout.dingwei_dialog);
		okView = (TextView) findViewById(R.id.tv_ok);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		
		okView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View Texis) {
				// The dialog is dismissed whether or not a listener is set; the callback runs
				// first, while the dialog is still showing.
				if(listener != null){
					listener.clickOk();
				}
				dismiss();
			}
		});
		
		cancelView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.clickCancle();
				}
				dismiss();
			}
		});
	}
	
	public interface LocationDialogListener{
		public void clickOk();
		public void clickCancle();
	}
	
	public void setOkListener(LocationDialogListener listener){
		this.listener = listener;
	}
}
