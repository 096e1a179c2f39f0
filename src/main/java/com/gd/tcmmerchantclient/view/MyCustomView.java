package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Base for inflated compound views: each constructor stores the context and an inflater and, when
 * attributes are given, calls setAttrs before initView. These hooks run inside the super
 * constructor, before subclass field initializers, so a subclass field assigned in them must have
 * no explicit initializer, or it is overwritten afterwards.
 */
public abstract class MyCustomView extends LinearLayout {

    public Context context;
    public LayoutInflater inflater;

    /**
     * No attributes here, so setAttrs is skipped and subclasses keep their attribute defaults.
     */
    public MyCustomView(Context context) {
        super(context);
        init(context);
        initView(inflater);
    }

    public MyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setAttrs(attrs);
        initView(inflater);
    }

    public MyCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setAttrs(attrs);
        initView(inflater);
    }


    public void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract void setAttrs(AttributeSet attrs);

    public abstract void initView(LayoutInflater inflater);

}
