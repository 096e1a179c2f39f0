/*
 * Two-button prompt whose layout is inflated and wired in the constructor, so its views exist as
 * soon as it is built. The constructor's message fills the second text line, and setFourText can
 * overwrite both text lines and both button labels. Each button dismisses and then calls the
 * matching DeleteDialogListener method, but only when a listener has been set through
 * setOkListener.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

/**
 * @Description: 提示对话框
 */
public class DeleteDialog extends Dialog{
	
	private TextView infoView,info2View,cancelView,okView;
	private DeleteDialogListener listener;
	private String message;

	public DeleteDialog(Context context,String message) {
		super(context);
		this.message = message;
		init();
	}
	
	private void init(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(R.layout.delete_dialog);
		infoView = (TextView) findViewById(R.id.tv_info);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
		okView = (TextView) findViewById(R.id.tv_ok);
		info2View = (TextView) findViewById(R.id.tv_info2);
		
		info2View.setText(message);
		
		cancelView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, neither button closes the dialog; only the back key,
				// allowed by setCancelable(true), does.
				if(listener != null){
					dismiss();
					listener.clickcancle();
				}

			}
		});
		
		okView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					dismiss();
					listener.clickOk();
				}
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Can be called right after construction because init has already bound the views.
	 */
	public void setFourText(String info,String info2,String okButton,String cancelButton){
		infoView.setText(info);
		info2View.setText(info2);
		okView.setText(okButton);
		cancelView.setText(cancelButton);
	}
	
	public interface DeleteDialogListener{
		public void clickcancle();
		public void clickOk();
	}
	
	public void setOkListener(DeleteDialogListener listener){
		this.listener = listener;
	}
}
