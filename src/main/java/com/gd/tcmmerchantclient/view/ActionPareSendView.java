/*
 * Shows one order from PareOrderBean's order list as a collapsible card. The card holds the buyer
 * name, an underlined phone number that opens the dialer, the address and one PareGoodLineView row
 * per goods item. initView inflates paresendview_action and caches its child views, and initData
 * must run after it because it writes into those cached views. Tapping the store header calls
 * toggleExpand, which flips orderAllLayout between visible and gone and keeps the arrow icon and
 * divider in step. The order's isCancel value, compared with the string "true", decides whether
 * upIcon is shown.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.PareOrderBean;

public class ActionPareSendView extends MyCustomView {
    /**
     * Set by initData; null until initData has run.
     */
    public PareOrderBean.AreaListBean.OrderListBean order;

    private LinearLayout storeLayout;
    private TextView nameView;
    private TextView phoneView;
    private ImageView arrowView;
    private TextView addrView;
    private LinearLayout orderAllLayout;
    private LinearLayout goodsContainer;
    private View lineView;
    private View dividerView;
    private ImageView upIcon;

    public ActionPareSendView(Context context) {
        super(context);
    }

    public ActionPareSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionPareSendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below search this card; the layoutInflater parameter is not used, a
        // fresh inflater is taken from context.
        LayoutInflater.from(context).inflate(R.layout.paresendview_action, this, true);

        storeLayout = (LinearLayout) findViewById(R.id.store);
        orderAllLayout = (LinearLayout) findViewById(R.id.order_all);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_count);
        arrowView = (ImageView) findViewById(R.id.jiantou);
        addrView = (TextView) findViewById(R.id.user_addr);
        goodsContainer = (LinearLayout) findViewById(R.id.order_line);
        lineView = findViewById(R.id.line_8px);
        dividerView = findViewById(R.id.v_line);
        upIcon = (ImageView) findViewById(R.id.iv_up);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    public void initData(PareOrderBean.AreaListBean.OrderListBean order, boolean isExpend) {
        this.order = order;
        nameView.setText(order.buyerName);
        String telephoneNumber = order.buyerTelephone;
        phoneView.setText(telephoneNumber);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing, so
        // the next line turns it back on.
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneView.getPaint().setAntiAlias(true);
        // The number is captured now, so reassigning order.buyerTelephone later does not change
        // what the tap dials.
        phoneView.setOnClickListener(view -> callPhone(telephoneNumber, view));

        if ("true".equals(order.isCancel)) {
            upIcon.setVisibility(VISIBLE);
        } else {
            upIcon.setVisibility(GONE);
        }
        addrView.setText("详细地址：" + order.addrInfo);
        addrView.getPaint().setFakeBoldText(true);

        // The initial expanded state comes only from isExpend; the block below then derives the
        // arrow and divider from the resulting visibility.
        if (isExpend) {
            orderAllLayout.setVisibility(VISIBLE);
        } else {
            orderAllLayout.setVisibility(GONE);
        }

        // Expanded pairs the delivery_sjt arrow with a hidden divider, and collapsed pairs
        // delivery_xjt with a visible divider; toggleExpand keeps the same pairing.
        if (orderAllLayout.getVisibility() == VISIBLE) {
            arrowView.setImageResource(R.drawable.delivery_sjt);
            dividerView.setVisibility(GONE);
        } else {
            arrowView.setImageResource(R.drawable.delivery_xjt);
            dividerView.setVisibility(VISIBLE);
        }
        //根据goodsList动态添加商品
        for (int i = 0; i < order.goodsList.size(); i++) {
            // This local lineView shadows the lineView field, which is reached as this.lineView
            // below.
            PareGoodLineView lineView = new PareGoodLineView(context);
            lineView.initData(order.goodsList.get(i));
            // The same field view is set on every pass, so the last item decides its final state:
            // with three goods it ends GONE, and with an empty list it is left as it was.
            if (i == order.goodsList.size() - 1) {
                this.lineView.setVisibility(GONE);
            } else {
                this.lineView.setVisibility(VISIBLE);
            }
            goodsContainer.addView(lineView);
        }

        //店铺点击事件
        storeLayout.setOnClickListener(view -> toggleExpand(view));

    }

    /**
     * Flips the detail section; both branches set the arrow, the section and the divider together
     * so the three never disagree.
     */
    void toggleExpand(View view) {
        if (orderAllLayout.getVisibility() == VISIBLE) {
            arrowView.setImageResource(R.drawable.delivery_xjt);
            orderAllLayout.setVisibility(GONE);
            dividerView.setVisibility(VISIBLE);
        } else {
            orderAllLayout.setVisibility(VISIBLE);
            arrowView.setImageResource(R.drawable.delivery_sjt);
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed; the view argument is not used.
     */
    void callPhone(String phone, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public DeleteListener changeListener;

    public void setChangeListener(DeleteListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface DeleteListener {
        void deleteFood();
    }
}
