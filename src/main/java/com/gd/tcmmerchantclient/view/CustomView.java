/*
 * RelativeLayout that paints a fixed grey background when disabled and enabledColor when enabled,
 * and keeps redrawing itself while a view animation runs.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	final int disabledColor = Color.parseColor("#E2E2E2");
	int enabledColor;
	public boolean selected = false;
	boolean animating = false;
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		animating = false;
	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		animating = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Invalidating inside onDraw schedules the next draw, so frames keep coming until
		// onAnimationEnd clears the flag.
		if (animating)
			invalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// enabledColor is given no value in this class, so unless other code sets it, the enabled
		// background is color 0, fully transparent.
		if (enabled)
			setBackgroundColor(enabledColor);
		else
			setBackgroundColor(disabledColor);
		invalidate();
	}

}
