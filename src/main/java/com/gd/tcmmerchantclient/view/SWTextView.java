package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tip line of the verification-code dialog.
 */
public class SWTextView extends TextView {

    public SWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
