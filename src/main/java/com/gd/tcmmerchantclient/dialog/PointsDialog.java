/*
 * Shows a text message in a cancelable dialog with no title or frame background. onCreate puts the
 * constructor's string into the text view, and settextSpan can later replace it with styled text.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Window;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class PointsDialog extends Dialog {
	private TextView contentView;
	private String content;

	public PointsDialog(Context context,String content) {
		super(context);
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setCancelable(true);
		setContentView(R.layout.dialog_points);
		contentView = (TextView) findViewById(R.id.tv_content);
		contentView.setText(content);
	}
	/**
	 * contentView is found in onCreate, so this works only after the dialog has been shown; called
	 * earlier, the field is still null.
	 */
	public void settextSpan(Spanned span){
		contentView.setText(span);
	}
}
