/*
 * Shows a read-only summary of one order: the buyer's name, an underlined phone number that opens
 * the dialer, and one GoodLineViewtwo row per goods item. An order whose status is "0" also gets a
 * cancel icon. initView inflates goods_detail and caches its views, and initData fills them and
 * must be called after it.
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
import com.gd.tcmmerchantclient.entity.Goodsdetail;
import com.gd.tcmmerchantclient.entity.Orderdetail;

public class ActionView extends MyCustomView {
    public boolean editable = true;
    public boolean clickable = true;
    public Orderdetail orderDetail;
    private TextView nameView;
    private TextView phoneView;
    private LinearLayout goodsContainer;
    private ImageView cancelIcon;

    public ActionView(Context context) {
        super(context);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        // Attaches the goods_detail views as children of this view; the layoutInflater argument is
        // not used.
        LayoutInflater.from(context).inflate(R.layout.goods_detail, this, true);

        nameView = (TextView) findViewById(R.id.user_name);
        phoneView = (TextView) findViewById(R.id.user_number);
        goodsContainer = (LinearLayout) findViewById(R.id.order_line);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    /**
     * Goods rows are appended to goodsContainer without clearing it, so a second call on the same
     * instance adds them again.
     */
    public void initData(final Orderdetail orderDetail) {
        this.orderDetail = orderDetail;
        for (int i = 0; i < orderDetail.getGoodsList().size(); i++) {
            GoodLineViewtwo gv = new GoodLineViewtwo(context);
            gv.initData((Goodsdetail) orderDetail.getGoodsList().get(i));
            goodsContainer.addView(gv);
        }
        // Status "0" shows the plain name plus the cancel icon; "已准备" shows the name followed by
        // the status in parentheses; any other value, including null, shows the plain name with no
        // icon.
        if ("0".equals(orderDetail.getOrderStatus())) {
            nameView.setText(orderDetail.getBuyerName());
            cancelIcon.setVisibility(VISIBLE);
        } else if ("已准备".equals(orderDetail.getOrderStatus())) {
            nameView.setText(orderDetail.getBuyerName() + "(" + orderDetail.getOrderStatus() + ")");
            cancelIcon.setVisibility(GONE);
        } else {
            nameView.setText(orderDetail.getBuyerName());
            cancelIcon.setVisibility(GONE);
        }
        phoneView.setText(orderDetail.getBuyerTelephone());
        // setFlags replaces all paint flags with underline alone, so anti-aliasing is set again
        // next.
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneView.getPaint().setAntiAlias(true);
        phoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the number at tap time from the orderDetail passed to this call, and only
                // opens the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.getBuyerTelephone()));
                context.startActivity(intent);
            }
        });
    }

    public ActionListener listener;

    public void setChangeListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void deleteFood();

        void changeStoreCheck();

    }

}
