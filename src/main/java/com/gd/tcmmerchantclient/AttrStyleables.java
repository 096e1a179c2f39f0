/*
 * Re-exports styleable attribute index arrays from the generated R class as public static fields,
 * grouping two of them in a nested holder class.
 */
package com.gd.tcmmerchantclient;

/**
 * 自定义控件属性，对应 attrs.xml 中的 declare-styleable
 */
public class AttrStyleables {
    public static final int[] CommonView = R.styleable.CommonView;
    public static final int[] LoadProgressView = R.styleable.LoadProgressView;

    public static class ColoredRatingBarStyleable {
        public static final int[] ColoredRatingBar = R.styleable.ColoredRatingBar;
        public static final int[] pickerViewStyle = R.styleable.pickerViewStyle;
    }
}
