/*
 * Keeps one process-wide spinner ProgressDialog in a static field. Showing creates it only when
 * none is held, and stopping dismisses it and clears the field so the next show builds a new one.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.gd.tcmmerchantclient.util.TextDateUtils;

/**
 * @Description: 等待拦 - 工具类
 */
public class ProgressDialogUtil {
	static ProgressDialog progressDialog = null;
	
	public static void showProgressDlg(Context context,String tip) {
		// A second show before stopProgressDlg is ignored, even with a new tip or context.
		if(progressDialog != null) {
			return;		// 防止重复创建
		}
		if(context != null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(TextDateUtils.isBlank(tip)?"正在加载，请稍后...":tip);
			progressDialog.setIndeterminate(false);	//不精确
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}

	public static void stopProgressDlg() {
		if(progressDialog != null) {
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}
}
