package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * This class extends Android's {@link Scroller} to make it possible to change the duration of scrolling at run time.
 */

public class ScrollDurationScroller extends Scroller {
    /**
     * A factor of 1 keeps the duration the caller asked for.
     */
    private double scrollDurationFactor = 1;

    public ScrollDurationScroller(Context context) {
        super(context);
    }

    public ScrollDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scrollDurationFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Worked example: a duration of 250 ms with a factor of 2.0 gives 500 ms. The cast
        // truncates, so 0.5 × 251 gives 125.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }

}
