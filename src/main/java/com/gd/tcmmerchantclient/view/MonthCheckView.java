package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

/**
 * A row of title, price and hint texts, inflated at construction and filled by setData.
 */
public class MonthCheckView extends MyCustomView {

    private TextView titleText;
    private TextView priceText;
    private TextView hintText;

    public MonthCheckView(Context context) {
        super(context);
    }

    public MonthCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_month_check,this,true);
        titleText= (TextView) findViewById(R.id.tv_title);
        priceText= (TextView) findViewById(R.id.tv_price);
        hintText= (TextView) findViewById(R.id.tv_hint);
    }
    /**
     * A hint of "哦" hides the hint text and sets the price to 10 ems and the title to 9. A price
     * of "达标" is drawn in green.
     */
    public void setData(String title,String price,String hint){
        if("哦".equals(hint)){
            priceText.setEms(10);
            hintText.setVisibility(GONE);
            titleText.setEms(9);
        }
        titleText.setText(title);
        if("达标".equals(price)){
            priceText.setTextColor(ContextCompat.getColor(context,R.color.c_2fb320));
        }
        priceText.setText(price);
        hintText.setText(hint);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }
}
