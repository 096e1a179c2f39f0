package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view that tells every registered listener the scroll direction and the new top offset
 * on each scroll change.
 */
public class MagicScrollView extends ScrollView {
    private List<ScrollListener> listeners = new ArrayList<MagicScrollView.ScrollListener>();

    /**
     * 1 when the top offset grew, 2 when it shrank, 3 when only the horizontal offset changed.
     */
    private int scrollState = 0;

    public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicScrollView(Context context) {
        super(context);
    }

    /**
     * Listeners are kept in the order they were added, and the same one may be added twice; the
     * null check re-creates the list if it is missing.
     */
    public void AddListener(ScrollListener l) {
        if (listeners == null)
            listeners = new ArrayList<MagicScrollView.ScrollListener>();
        listeners.add(l);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        //将当前的位置和前面小于的位置比较，然后改变滚动状态
        if (t > oldt)
            scrollState = 1;
        else if (t < oldt)
            scrollState = 2;
        else
            scrollState = 3;

        sendScroll(scrollState, t);

    }

    /**
     * Public, so callers can push a state and y to the listeners without a real scroll.
     */
    public void sendScroll(int state, int y) {
        for (ScrollListener l : listeners) {
            l.onScrollChanged(state, y);
        }
    }

    public interface ScrollListener {

        void onScrollChanged(int scrollState, int y);
    }
}
