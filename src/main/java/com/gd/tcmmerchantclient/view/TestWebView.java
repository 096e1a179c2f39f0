/*
 * WebView subclass that reports every scroll-position change to a single custom listener, which is
 * set through setOnCustomScroolChangeListener or the public field.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TestWebView extends WebView {

    /**
     * Only one listener is kept, and setting a new one replaces the old one.
     */
    public OnCustomScrollChangeListener scrollListener;

    public TestWebView(Context context) {
        super(context);
    }

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyleAttr,
                          boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the base WebView has handled the change. The field is used without a null
        // check, so a listener must be set before the view scrolls.
        scrollListener.onSChanged(l, t, oldl,oldt);
    }

    public void setOnCustomScroolChangeListener(OnCustomScrollChangeListener listener)
    {
        this.scrollListener = listener;
    }

    /**
     * Receives the new left and top scroll offsets, followed by the previous ones, in the order
     * onScrollChanged supplies them.
     */
    public interface OnCustomScrollChangeListener {
        public void onSChanged(int l, int t, int oldl, int oldt);
    }

}
