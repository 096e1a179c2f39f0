package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar: the corner radius is half the shorter side, so a square view shows a circle.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2f;
    }
}
