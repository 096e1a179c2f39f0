/*
 * Compound view for one store inside an order detail. initView inflates a layout that holds a
 * store-name label and a goods container. initData then fills the label and adds one GoodLineView
 * per goods item. initView has to run before initData, because initData writes to the views that
 * initView looks up.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;

import java.util.List;

public class StoreLineView extends MyCustomView {
    private TextView storeNameView;
    private LinearLayout goodsContainer;

    public StoreLineView(Context context) {
        super(context);
    }

    public StoreLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects a non-null storeinfo. A null or empty storeName leaves the label's current text as
     * it is instead of clearing it.
     */
    public void initData(OrderDetailBean.TypeOrderInfo.StoreInfos storeinfo) {
        if (!TextUtils.isEmpty(storeinfo.storeName)) {
            storeNameView.setText(storeinfo.storeName);
        }
        List<OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos> goodsinfos = storeinfo.goodsInfos;
        // Rows are appended to whatever goodsContainer already holds, so a second call adds a
        // second set. A null or empty list adds no rows.
        if (goodsinfos != null && goodsinfos.size() > 0) {
            for (OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsinfo : goodsinfos) {
                GoodLineView line = new GoodLineView(context);
                line.commitData(goodsinfo);
                goodsContainer.addView(line);
            }
        }
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // attachToRoot is true, so the inflated layout becomes this view's content and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.store_line_view, this, true);
        storeNameView=(TextView) findViewById(R.id.tv_storename);
        goodsContainer=(LinearLayout) findViewById(R.id.ll_goods_info);
    }

    /**
     * No custom XML attributes are read.
     */
    @Override
    public void setAttrs(AttributeSet attrs) {

    }

}
