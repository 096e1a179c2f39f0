/*
 * Shows a fixed notice with one OK view in a cancelable dialog that has no title or frame
 * background. Without an OkListener the OK click just dismisses; with one set, the click goes to
 * clickOk and the dialog stays open unless the listener closes it.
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

public class NoticeUserDialog  extends Dialog {
	private TextView okView;
	private OkListener okListener;

	public NoticeUserDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setCancelable(true);
		setContentView(R.layout.notice_user_dialog);

		okView = (TextView) findViewById(R.id.tv_ok);

		okView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (okListener == null) {
					dismiss();
				} else {
					okListener.clickOk();
				}
			}
		});

	}
	/**
	 * Can be set before or after show, because the click handler reads the field when the click
	 * happens.
	 */
	public void setOkListener(OkListener okListener) {
		this.okListener = okListener;
	}

	public interface OkListener {
		public void clickOk();
	}

}
