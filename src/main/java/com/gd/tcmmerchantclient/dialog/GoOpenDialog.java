/*
 * Confirmation dialog with OK and cancel buttons whose views are bound in onCreate. OK calls the
 * DialogClickListener's clickOk, if one is set, and then dismisses; cancel dismisses without
 * notifying the listener. setClickListener may be called before or after show, since the listener
 * is read only at click time.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.callback.DialogClickListener;

/**
 * @Description: 营业状态切换提示框
 */
public class GoOpenDialog extends Dialog {
	private DialogClickListener listener;
	private TextView cancelView, okView;

	public GoOpenDialog(Context context) {
		super(context);
	}

	public GoOpenDialog(Context context, int theme) {
		super(context, theme);
	}

	private void setListeners() {
		okView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onOkClick(v);

			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCancelClick(v);
			}
		});

	}

	/**
	 * Cancel never reaches the listener, so callers hear only about confirmations.
	 */
	void onCancelClick(View v) {
		dismiss();
	}

	void onOkClick(View v) {
		if (listener != null) {
			listener.clickOk();
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);

		setContentView(R.layout.dialog_go_open);
		
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		okView = (TextView) findViewById(R.id.tv_ok);

		setListeners();
	}

	public void setClickListener(DialogClickListener listener) {
		this.listener = listener;
	}

}
