/*
 * A text view that always reports itself focused, so a marquee ellipsize keeps scrolling even when
 * another view holds focus.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;

/*
 *走马灯textview（覆盖）
 * @see android.widget.TextView#isFocused()
 */
public class MarqueeTextView extends android.support.v7.widget.AppCompatTextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
