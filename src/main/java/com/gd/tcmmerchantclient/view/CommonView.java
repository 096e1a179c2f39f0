/*
 * Shows a row of two texts. setAttrs reads six styled XML attributes into fields, and initView
 * inflates the common_view layout, finds both TextViews and applies those fields to them. The
 * public setters change the same TextViews afterwards, so initView must have run first or those
 * TextView fields are still null. Colors and the first width use -1 to mean not set, and in that
 * case the layout file's own values stay.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.AttrStyleables;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.TextDateUtils;

public class CommonView extends MyCustomView {
    private String firstText;
    private String secondText;
    private int firstColor;
    private int secondColor;
    private TextView firstTextView;
    private TextView secondTextView;
    private boolean alignRight;
    private float firstWidth;

    public CommonView(Context context) {
        super(context);
    }

    public CommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(LayoutInflater flater) {
        flater.inflate(R.layout.common_view,this,true);
        firstTextView=(TextView)findViewById(R.id.tv_frist_text);
        secondTextView=(TextView)findViewById(R.id.tv_second_text);
        AppLog.i("CommonView","String:"+firstTextView+":"+secondTextView);
        firstTextView.setText(firstText);

        secondTextView.setText(secondText);
        if(firstColor!=-1){
            firstTextView.setTextColor(firstColor);
        }
        if (secondColor!=-1){
            secondTextView.setTextColor(secondColor);
        }
        if(alignRight){
            firstTextView.setGravity(Gravity.RIGHT);
        }
        if(firstWidth!=-1){
            // The float dimension is truncated to whole pixels, so 120.7 becomes 120, and the new
            // params carry none of the RelativeLayout rules from the inflated ones.
            RelativeLayout.LayoutParams params=new  RelativeLayout.LayoutParams((int)firstWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
            firstTextView.setLayoutParams(params);
        }
    }


    @Override
    public void setAttrs(AttributeSet attrs) {
        // Attributes are read by index into AttrStyleables.CommonView: 0 and 1 are the texts, 2
        // and 3 the colors, 4 right alignment, and 5 the first width in pixels as getDimension
        // returns it.
        TypedArray a=context.obtainStyledAttributes(attrs, AttrStyleables.CommonView);
        firstText=a.getString(0);
        secondText=a.getString(1);
        firstColor=a.getColor(2,-1);
        secondColor=a.getColor(3,-1);
        alignRight=a.getBoolean(4,false);
        firstWidth=a.getDimension(5,-1);
    }

    public void setFirstColor(int color){
        if(color!=-1){
            firstTextView.setTextColor(color);
        }
    }
    public void setFirstString(String str){
        // Blank text is ignored and the old text stays, while setSecondString below skips only
        // null, so an empty string does clear the second text.
        if(!TextDateUtils.isBlank(str)){
            firstTextView.setText(str);
        }
    }

    public void setFirstWidth(int width){
        // Replaces the params outright, so any rules the layout gave the first TextView are
        // dropped, and the height is always WRAP_CONTENT.
        RelativeLayout.LayoutParams params=new  RelativeLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        firstTextView.setLayoutParams(params);
    }

    public void setSecondColor(int color){
        if(color!=-1){
            secondTextView.setTextColor(color);
        }
    }
    public void setSecondString(String str){
        if(str!=null){
            secondTextView.setText(str);
        }
    }

}
