/*
 * Edits one goods entry on the add-goods screen. It shows the name, spec and picture, and takes
 * the original price, current price, stock and a remark. Both price fields are trimmed as typed to
 * at most four characters without a decimal point, or two decimals after one. Each change to the
 * current price is compared with limitPrice to show a warning and tint the row. setData loads an
 * entry into the fields and, when the host is AddGoodActivity, passes the delete icon with the
 * entry's type, position, name and spec to that activity.
 */
package com.gd.tcmmerchantclient.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.AddGoodActivity;
import com.gd.tcmmerchantclient.util.ImageLoader;

public class AddGoodInformation extends MyCustomView {
    /**
     * The public values are filled by setData for the host to read; extra starts as an empty
     * string, so it is non-null before setData runs.
     */
    public String spec;
    public String unit;
    public String category;
    public String code;
    public String limitPrice;
    public String extra = "";

    private TextView spuNameView;
    private EditText stockEdit;
    private ImageView deleteIcon;
    private ImageView picView;
    private EditText remarkEdit;
    private EditText nowPriceEdit;
    private EditText previousPriceEdit;
    private TextView zeroPriceView;
    private TextView highPriceView;
    private RelativeLayout contentLayout;
    private TextView specView;
    /**
     * position and type are only passed on to the activity's setDeleteView.
     */
    private int position;
    private int type;
    private String imageUrl;
    private AddGoodActivity activity;
    private String name;
    private String previousPrice;
    private String nowPrice;
    private String remark;
    private String stock;

    public AddGoodInformation(Context context) {
        super(context);
    }

    public AddGoodInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddGoodInformation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        LayoutInflater.from(context).inflate(R.layout.add_good_detail, this, true);

        stockEdit = (EditText) findViewById(R.id.et_stock);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        spuNameView = (TextView) findViewById(R.id.tv_spu_name);
        zeroPriceView = (TextView) findViewById(R.id.tv_price_equals0);
        specView = (TextView) findViewById(R.id.tv_spec);
        picView = (ImageView) findViewById(R.id.iv_select_pic);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        highPriceView = (TextView) findViewById(R.id.tv_price_high);
        previousPriceEdit = (EditText) findViewById(R.id.et_privious_price);
        // Draws the previous price struck through; setPaintFlags replaces the view's paint flags
        // with this one.
        previousPriceEdit.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        previousPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Each delete edits s and fires this watcher again, so trimming repeats until the text
            // fits. Without a dot, or with a leading dot, only a four-character cap applies:
            // "123456" becomes "12346" and then "1234". With a dot after a digit, a third decimal
            // is removed: "12.345" has posDot 2 and three decimals, so delete(5,6) leaves "12.34".
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (temp.length() > 4) {
                        s.delete(4, 5);
                    }
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    if (posDot == 0) {
                        s.delete(posDot + 2, posDot + 3);
                    } else {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        nowPriceEdit = (EditText) findViewById(R.id.et_now_price);
        nowPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any parse failure hides the warning and restores white. This covers limitPrice being
            // null or non-numeric and text such as ".". For example, with limit "9.9", typing "10"
            // shows the warning, while "9.9" hides it because the test is strictly greater.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //价格超过限价时显示提示并改变背景色

                String temp = s.toString();
                Log.e("temp", temp);
                if (!"".equals(temp)) {
                    try {
                        if (Double.valueOf(temp) > Double.valueOf(limitPrice)) {
                            highPriceView.setVisibility(VISIBLE);
                            contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.addGoodInfBack));
                        } else {
                            highPriceView.setVisibility(GONE);
                            contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        }
                    } catch (Exception e) {
                        highPriceView.setVisibility(GONE);
                        contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }
                } else {
                    highPriceView.setVisibility(GONE);
                    contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }

            }

            // Same trimming as the previous-price field: a four-character cap without a decimal
            // part, otherwise at most two decimals, for example "8.999" becomes "8.99".
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (temp.length() > 4) {
                        s.delete(4, 5);
                    }
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    /**
     * limitPrice is stored before nowPriceEdit.setText, so the watcher fired by that setText
     * checks the loaded price against this entry's limit. Loaded prices also pass through the
     * trimming watchers. The context must be an Activity, because it is cast for ImageLoader.
     */
    public void setData(String spec, int type, int position, String imageUrl, String name, String previousPrice,
                        String nowPrice, String remark, String stock, String unit,
                        String category, String extra, String code, String limitPrice) {
        this.imageUrl = imageUrl;
        this.spec = spec;
        this.type = type;
        this.position = position;
        this.extra = extra;
        this.name = name;
        this.previousPrice = previousPrice;
        this.nowPrice = nowPrice;
        this.remark = remark;
        this.stock = stock;
        this.unit = unit;
        this.category = category;
        this.code = code;
        this.limitPrice = limitPrice;
        specView.setText(this.spec);
        remarkEdit.setText(remark);
        spuNameView.setText(name);
        previousPriceEdit.setText(previousPrice);
        nowPriceEdit.setText(nowPrice);
        stockEdit.setText(stock);
        ImageLoader.loadImageView((Activity) context, imageUrl, picView);
        // Only an AddGoodActivity host receives the delete icon and entry details; with any other
        // host, activity stays null and the icon is not handed on here.
        if (context instanceof AddGoodActivity) {
            activity = (AddGoodActivity) context;
            activity.setDeleteView(deleteIcon, type, position, name, spec);
        }
    }
}
