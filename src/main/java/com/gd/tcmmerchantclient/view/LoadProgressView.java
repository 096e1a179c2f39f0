package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.AttrStyleables;

/**
 * A loading panel that holds a circular progress bar and an error text inside one layout, whose
 * visibility is the shown state. A boolean attribute, read by the base class before inflation,
 * picks the starting visibility. setIsShow toggles the panel, and setNoticeText swaps the spinner
 * for a message.
 */
public class LoadProgressView extends MyCustomView {

    private LinearLayout progressLayout;
    private TextView errorText;
    private ProgressBarCircularIndeterminate progressBar;
    /**
     * Has no initializer, so the value set by setAttrs during the base constructor is kept; with
     * the one-argument constructor it stays false.
     */
    private boolean showByDefault;

    public LoadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadProgressView(Context context) {
        super(context);
    }

    public LoadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getIsShow() {
        return progressLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding uses GONE, while the initial hidden state from initView is INVISIBLE and keeps its
     * space.
     */
    public void setIsShow(boolean isShow) {
        if (isShow)
            progressLayout.setVisibility(VISIBLE);
        else
            progressLayout.setVisibility(GONE);
    }

    @Override
    public void initView(LayoutInflater inflater) {
        inflater.inflate(R.layout.line_show_progress, this, true);
        progressLayout = (LinearLayout) findViewById(R.id.line_progress);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progress);
        errorText = (TextView) findViewById(R.id.text_error);
        if (showByDefault)
            progressLayout.setVisibility(View.VISIBLE);
        else
            progressLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.LoadProgressView);
        // Reads index 0 of the styleable and defaults to false when the attribute is absent.
        showByDefault = array.getBoolean(0, false);
        array.recycle();
    }

    /**
     * Hides the spinner but leaves the panel's own visibility as it is.
     */
    public void setNoticeText(String msg) {
        progressBar.setVisibility(INVISIBLE);
        errorText.setText(msg);
    }
}
