package com.gd.tcmmerchantclient.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

/**
 * Countdown for a verification-code button: the view is disabled and shows the remaining seconds
 * while ticking, then is re-enabled with textResId.
 */
public class CodeCountDownTimer extends CountDownTimer {
	private TextView textView;
	private int textResId;
	private int finishColor;
	private int tickColor;
	/**
	 * 
	 * @param millisInFuture 毫秒数
	 * @param countDownInterval 间隔毫秒数
	 * @param textView 被操作的View 
	 * @param textResId 滚动结束后显示的文本
	 */
	public CodeCountDownTimer(long millisInFuture, long countDownInterval,
			TextView textView, int textResId) {
		super(millisInFuture, countDownInterval);
		
		this.textView = textView;
		this.textResId = textResId;
	}

	/**
	 * 
	 * @param textView 被操作的view
	 * @param textResId 滚动完毕后的文本
	 */
	public CodeCountDownTimer(TextView textView, int textResId) {
		// 121 s with 1 s ticks; the first tick comes just under 121000 ms, so it shows "120s".
		super(1000*121, 1000);
		this.textView = textView;
		this.textResId = textResId;
	}
	
	/**
	 * 
	 * @param textView 被操作的view
	 * @param finishColor 滚动完毕后的文字颜色
	 * @param tickColor 滚动时的文字颜色
	 */
	public CodeCountDownTimer(TextView textView,  int finishColor,int tickColor) {
		this(textView);
		this.finishColor=finishColor;
		this.tickColor=tickColor;
	}

	
	/**
	 * 
	 * @param textView 被操作的view
	 */
	public CodeCountDownTimer(TextView textView) {
		this(textView,R.string.txt_getMsgCode_validate);
	}
	
	@Override
	public void onFinish() {
		// A color is applied only when it is nonzero; the default 0 keeps the current text color.
		if(finishColor!=0){
		    textView.setTextColor(finishColor);
		}
		textView.setText(textResId);;
		textView.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(tickColor!=0){
		    textView.setTextColor(tickColor);
		}
		textView.setEnabled(false);
		// Integer division truncates, e.g. 59800 ms shows "59s".
		textView.setText(millisUntilFinished / 1000+"s");

	}
}
