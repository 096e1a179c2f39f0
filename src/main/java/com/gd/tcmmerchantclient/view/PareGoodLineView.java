/*
 * One line of an order's goods showing name, spec, quantity and price. initData stores the goods
 * bean in the public goodsInfo field and fills the four text views that initView cached. setColor
 * recolours all four at once. Callers can register a GoodLineListener and read the selectable and
 * deletable flags from outside.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.PareOrderBean;

/**
 * 自定义显示的商品项视图
 */
public class PareGoodLineView extends MyCustomView {
    /**
     * 日志标签
     */
    private final String TAG = "PareGoodLineView";
    /**
     * 改变监听
     */
    public GoodLineListener changeListener;
    /**
     * 商品名称文本显示框
     */
    private TextView nameText;
    /**
     * 商品规格文本显示框
     */
    private TextView discribeText;
    /**
     * 商品数量文本显示框
     */
    private TextView countText;
    /**
     * 商品价格文本显示框
     */
    private TextView priceText;
    /**
     * 是否可以被选中,默认true
     */
    public boolean selectable = true;
    /**
     * 商品是否可以被删除,默认为true
     */
    public boolean deletable = true;
    /**
     * 商品信息
     */
    public PareOrderBean.AreaListBean.OrderListBean.GoodsListBean goodsInfo;

    /**
     * 商品监听接口
     */
    public interface GoodLineListener {
        void deleteFood();

        void changeStoreCheck();
    }

    /**
     * 设置监听
     *
     * @param changeListener 监听对象
     */
    public void setChangeListener(GoodLineListener changeListener) {
        this.changeListener = changeListener;
    }

    public PareGoodLineView(Context context) {
        super(context);
    }

    public PareGoodLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PareGoodLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The layout is attached to this view and the four text views are cached. initData and
     * setColor need this to have run first.
     */
    @Override
    public void initView(LayoutInflater inflater) {
        LayoutInflater.from(context).inflate(R.layout.good_line_view, this, true);
        nameText = (TextView) findViewById(R.id.good_name);
        discribeText = (TextView) findViewById(R.id.good_discribe);
        countText = (TextView) findViewById(R.id.good_count);
        priceText = (TextView) findViewById(R.id.good_price);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {
    }

    /**
     * 开始初始化数据
     *
     * @param goodInfo 商品信息
     */
    public void initData(PareOrderBean.AreaListBean.OrderListBean.GoodsListBean goodInfo) {
        // The bean is kept as is, so callers reading goodsInfo later see the same object passed
        // in.
        goodsInfo = goodInfo;
        //判断商品是否已售后
        if ("true".equals(goodInfo.hasAfterSale)) {
            //显示已售后的商品
            nameText.setText("【已售后】" + goodInfo.goodsName);
        } else {
            nameText.setText(goodInfo.goodsName);
        }
        discribeText.setText(goodInfo.weight);
        // String concatenation turns the values into text as is. For example, count 3 gives "x3",
        // and a null count gives "xnull".
        countText.setText("x" + goodInfo.goodsCount);
        priceText.setText("\u00A5" + goodInfo.goodsPrice);
    }

    /**
     * 设置文字颜色
     *
     * @param tColor 文字颜色
     */
    public void setColor(int tColor) {
        // tColor is a full ARGB int applied to all four texts, so its alpha byte also sets their
        // opacity.
        nameText.setTextColor(tColor);
        discribeText.setTextColor(tColor);
        countText.setTextColor(tColor);
        priceText.setTextColor(tColor);
    }
}
