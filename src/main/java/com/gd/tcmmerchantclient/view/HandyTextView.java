/*
 * A text view whose setText maps null to an empty string, so binding a missing value clears the
 * text instead of passing null on to the base class.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;

public class HandyTextView extends android.support.v7.widget.AppCompatTextView {
    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null)
            text = "";
        super.setText(text, type);
    }
}
