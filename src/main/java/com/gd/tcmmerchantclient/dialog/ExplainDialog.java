/*
 * Shows an untitled dialog with one text field and cancel and ok buttons, focusing the field and
 * raising the soft keyboard. Ok trims the text, and if it is non-blank and at most four
 * characters, passes it to the ExplainCallback set through setClickListener, then hides the
 * keyboard and closes. Cancel only hides the keyboard and closes. show() resizes the window after
 * the base show runs.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 *  说明输入Dialog
 *
 */
public class ExplainDialog extends Dialog {
	// 取消按钮
	private TextView cancelButton;
	//确认按钮
	private TextView okButton;
	//说明输入框
	private EditText explainEdit;

    public ExplainDialog(Context context) {
        super(context);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        explainEdit.clearFocus();
        // The hide call needs the field's window token, so it must run while the dialog is still
        // attached; this is why both close paths call it before dismiss.
        InputMethodManager imm = (InputMethodManager) explainEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(explainEdit.getWindowToken(), 0);
    }

    /**
     * 调整图层参数
     * @param params
     * @return
     */
    protected WindowManager.LayoutParams adjustLayoutParams(WindowManager.LayoutParams params) {
        //设置窗体高度和宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 90% of the app-wide screen width, truncated to int, so a 1080-pixel screen
        // gives 972; height follows the content.
        params.width = (int) (MyApplication.getSingleInstance().screenWidth * 0.9);
        return params;
    }

    /**
     * 显示软键盘
     * @param dialog
     */
    void showKeyboard(DialogInterface dialog){
        InputMethodManager imm =(InputMethodManager)explainEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(explainEdit, 0);
    }

	/**
	 * 确认按下事件
	 * @param source
	 */
	void onOkClick(View source) {
		String explain =explainEdit.getText().toString().trim();
		if (!TextDateUtils.isBlank(explain)){
			// The text is trimmed before these checks, so surrounding spaces never count. Blank
			// input does nothing and the dialog stays open. Five or more characters only shows a
			// toast, so "abcde" is refused while "abcd" is passed on.
			if (explain.length()>4){
				ViewUtils.showToast("字符不可太长");
			}else {
				if (clickListener != null) {
					clickListener.clickOk(explain);
				}
				hideKeyboard();
				dismiss();
			}
		}
	}

	/**
	 * 取消按下事件
	 * @param source
	 */
	void onCancelClick(View source) {
		hideKeyboard();
		dismiss();
	}

	/**
	 * 自定义图层创建
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(R.layout.dialog_sku_units);

		cancelButton = (TextView)findViewById(R.id.tv_cancel);
		okButton = (TextView)findViewById(R.id.tv_ok);
		explainEdit = (EditText)findViewById(R.id.et_explain);
        //获得焦点
		explainEdit.requestFocus();
        //显示软件盘
        InputMethodManager imm = (InputMethodManager) explainEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(explainEdit, 0);
		//已取消按钮为例，设置点击事件
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View source) {
				onCancelClick(source);
			}
		});

		okButton.setOnClickListener(this::onOkClick);

        // Repeats the keyboard request once the dialog is actually on screen, because the first
        // request is made while the window is still being created.
        setOnShowListener(dialog -> showKeyboard(dialog));
	}

    ExplainCallback clickListener;

	/**
	 * 添加点击事件
	 * @param listener
	 */
	public void setClickListener(ExplainCallback listener) {
		clickListener = listener;
	}

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which calls onCreate on the first display, so the size is
        // applied to the live window every time the dialog is shown.
        getWindow().setAttributes(adjustLayoutParams(getWindow().getAttributes()));
    }

    public interface ExplainCallback {
        void clickOk(String explain);
    }
}
