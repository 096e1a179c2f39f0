/*
 * Placeholder shown when a goods list is empty, with an image, a tip line and an add button. The
 * constructors chain to the three-argument one, which calls initView to inflate the layout, cache
 * the three children and wire the button. setState then picks the image and decides whether the
 * tip or the button is shown. The button opens GoodsClassifyActivity for a result, so the host
 * Activity gets it in onActivityResult.
 */
package com.gd.tcmmerchantclient.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.GoodsClassifyActivity;

/**
 * 自定义用于显示暂无商品的视图
 */
public class NoFoodView extends LinearLayout {
    /**
     * 提示文本
     */
    private TextView tipText;
    /**
     * 添加按钮
     */
    private Button addButton;
    /**
     * 图片控件
     */
    private ImageView emptyImage;

    public NoFoodView(Context context) {
        this(context, null);
    }

    public NoFoodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoFoodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context 所在的Activity
     */
    public void initView(final Context context) {
        // The view asks to fill its parent both ways, with children stacked vertically and centred
        // horizontally.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_nofood, this, true);
        tipText = (TextView) findViewById(R.id.tv_nofood);
        addButton = (Button) findViewById(R.id.btn_add);
        emptyImage = (ImageView) findViewById(R.id.iv_noiv);
        // The context given to the constructor is captured here and cast to Activity on click. A
        // view built with any other kind of Context throws ClassCastException when the button is
        // pressed.
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到商品分类页面添加商品
                Intent intent = new Intent(context, GoodsClassifyActivity.class);
                // The target activity receives the extra "from" set to "classify2". The request
                // code 578 is what the host must match in onActivityResult.
                intent.putExtra("from", "classify2");
                ((Activity) context).startActivityForResult(intent, 578);
            }
        });
    }

    /**
     * 设置显示的状态
     *
     * @param state 商品状态
     */
    public void setState(String state) {
        // A Java switch on a String throws NullPointerException for null, so callers must pass a
        // non-null state. States "1" and "2" show the emoji image and a tip, and make the button
        // INVISIBLE, which still keeps its space. State "0" and any other value hide the tip and
        // show the logo with an add button; only their button labels differ.
        switch (state) {
            case "1":
                emptyImage.setImageResource(R.drawable.control_biaoqing);
                emptyImage.setVisibility(VISIBLE);
                tipText.setText("暂无下架商品");
                tipText.setVisibility(VISIBLE);
                addButton.setVisibility(INVISIBLE);
                break;
            case "2":
                emptyImage.setImageResource(R.drawable.control_biaoqing);
                emptyImage.setVisibility(VISIBLE);
                tipText.setText("暂无库存紧张商品");
                tipText.setVisibility(VISIBLE);
                addButton.setVisibility(INVISIBLE);
                break;
            case "0":
                emptyImage.setImageResource(R.drawable.address_good_logo);
                emptyImage.setVisibility(VISIBLE);
                tipText.setVisibility(INVISIBLE);
                addButton.setText("暂无上架商品,去添加");
                addButton.setVisibility(VISIBLE);
                break;
            default:
                emptyImage.setImageResource(R.drawable.address_good_logo);
                emptyImage.setVisibility(VISIBLE);
                tipText.setVisibility(INVISIBLE);
                addButton.setText("暂无商品,去添加");
                addButton.setVisibility(VISIBLE);
                break;
        }
    }

}
