/*
 * Fills a vertical container with order rows. initView inflates view_goodinformation and keeps its
 * LinearLayout, then initData or setData add one row per store, or one row per item of the first
 * store. The page-name string chooses the row type. Neither method clears the container, so a
 * second call appends another set of rows.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;

import java.util.List;

public class GoodInformation extends MyCustomView {
    private LinearLayout container;

    public GoodInformation(Context context) {
        super(context);
    }

    public GoodInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodInformation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(List<OrderDetailBean.TypeOrderInfo.StoreInfos> data, String pageName) {
        // "MyOrderActivity" lists only the goods of the first store; any other name lists every
        // store.
        if ("MyOrderActivity".equals(pageName)){
            // An empty data list makes get(0) throw IndexOutOfBoundsException.
            for (OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos : data.get(0).goodsInfos) {
                GoodLineView goodLineView=new GoodLineView(context);
                goodLineView.commitData(goodsInfos);
                container.addView(goodLineView);
            }
        }else {
            for (OrderDetailBean.TypeOrderInfo.StoreInfos storeInfos : data) {
                StoreLineView storeLineView = new StoreLineView(context);
                storeLineView.initData(storeInfos);
                container.addView(storeLineView);
            }
        }
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // The inflater passed in is not used; a new one is taken from the view's context.
        LayoutInflater.from(context).inflate(R.layout.view_goodinformation, this, true);
        container = (LinearLayout) findViewById(R.id.ll_goodinformation);

    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    public void setData(List<OrderDetailBean.TypeOrderInfo.StoreInfos> data, String pageName){
        // The mapping is the reverse of initData: "108" lists every store, and any other value
        // lists the goods of the first store through GoodLineView.setData rather than commitData.
        if ("108".equals(pageName)) {
            for (OrderDetailBean.TypeOrderInfo.StoreInfos storeInfos : data) {
                StoreLineView storeLineView = new StoreLineView(context);
                storeLineView.initData(storeInfos);
                container.addView(storeLineView);
            }
        }else {
            for (OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos goodsInfos : data.get(0).goodsInfos) {
                GoodLineView goodLineView=new GoodLineView(context);
                goodLineView.setData(goodsInfos);
                container.addView(goodLineView);
            }
        }
    }
}
