package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Notice ticker: shows the given lines one after another, rolling to the next every three
 * seconds and starting over after the last.
 */
public class ScrollTextView extends AutoVerticalScrollTextView {

    private ArrayList<String> texts;
    private int index;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % texts.size();
            next();
            setText(texts.get(index));
            postDelayed(this, 3000);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restarts at the first line. The list is kept, so lines added to it later join the round.
     */
    public void setTexts(ArrayList<String> texts) {
        this.texts = texts;
        index = 0;
        removeCallbacks(roll);
        setText(texts.get(0));
        postDelayed(roll, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (texts != null) {
            removeCallbacks(roll);
            postDelayed(roll, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
