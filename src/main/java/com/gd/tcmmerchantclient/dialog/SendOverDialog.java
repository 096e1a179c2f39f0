/*
 * Shows an untitled confirm dialog on a ColorDrawable background, which defaults to transparent,
 * and puts the customer name given to the constructor into the third info line. If no
 * SendOverListener has been set, both buttons just dismiss. Once a listener is set, the buttons
 * only call clickcancle or clickOk and leave closing the dialog to the listener.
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
 * 确认送达对话框
 * 
 */
public class SendOverDialog extends Dialog {
	
	private TextView okButton;
	private TextView cancelButton;
	private TextView infoText ,info2Text,info3Text;
	private SendOverListener okListener;
	
	//客户姓名
	private String customerName;
	
	public SendOverDialog(Context context,String customerName) {
		super(context);
		this.customerName=customerName;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setCancelable(true);
		setContentView(R.layout.sendover_dialog);
		
		infoText = (TextView)findViewById(R.id.tv_info);
		cancelButton = (TextView)findViewById(R.id.tv_cancle);
		okButton = (TextView)findViewById(R.id.tv_ok);
		info2Text= (TextView)findViewById(R.id.tv_info2);
		info3Text= (TextView)findViewById(R.id.tv_info3);
		
		// The name is built into the text when the dialog is created, so it can't change after the
		// constructor stores it.
		info3Text.setText("请确保客户"+customerName+"已经收到全部货物");

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null==okListener){
					dismiss();
				}else{
					okListener.clickcancle();
				}
			}
		});
		
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null==okListener){
					dismiss();
				}else{
					okListener.clickOk();
				}
			}
		});
	}

	public interface SendOverListener{
		void clickcancle();
		
		void clickOk();
		
	}

	/**
	 * Set this before the user taps a button; until then, a tap closes the dialog without
	 * notifying anyone.
	 */
	public void setOkListener(SendOverListener okListener){
		this.okListener=okListener;
	}
}
