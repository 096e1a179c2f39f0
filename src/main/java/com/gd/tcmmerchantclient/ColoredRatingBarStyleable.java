package com.gd.tcmmerchantclient;

/**
 * AlignTextView 的属性，对应 attrs.xml 中的 declare-styleable
 */
public class ColoredRatingBarStyleable {
    public static final int[] AlignTextView = R.styleable.AlignTextView;
}
