/*
 * Row view for one order waiting for confirmation in a grouped list. initData shows the buyer
 * name, area and settlement price, hides divider lines at the ends of the list, and makes the
 * whole row open MyOrderActivity. initView inflates the layout and looks up the views, so it must
 * run before initData.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.me.MyOrderActivity;
import com.gd.tcmmerchantclient.entity.SureOrder;

public class WaitSureDetail extends MyCustomView {
    private TextView buyerNameView, placeView, moneyView;
    private RelativeLayout allLayout;
    private View lineView, lineView2;
    private SureOrder sureOrder;

    public WaitSureDetail(Context context) {
        super(context);
    }

    public WaitSureDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaitSureDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * group is this row's index and size is the row count. Index 0 hides lineView2 and the last
     * index hides lineView, so with size 1 both are hidden. Hidden lines are never made visible
     * again here.
     */
    public void initData(SureOrder sureorder, int group, int size) {
        this.sureOrder = sureorder;
        buyerNameView.setText(sureorder.getBuyerName());
        placeView.setText(sureorder.getAreaName());
        // The price is appended after the yuan sign by plain string concatenation, with no number
        // formatting.
        moneyView.setText("¥" + sureorder.getOrderSettlementPrice());
        if (group == 0) {
            lineView2.setVisibility(View.GONE);
        }
        if (group == (size - 1)) {
            lineView.setVisibility(View.GONE);
        }
        // A new listener is attached on each call and replaces any earlier one on the row.
        allLayout.setOnClickListener(new MyClickListener());
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // attachToRoot is true, so the child layout becomes this view's content and the lookups
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.expandable_waitsure_child, this, true);
        buyerNameView = (TextView) findViewById(R.id.tv_name);
        placeView = (TextView)findViewById(R.id.tv_place);
        moneyView = (TextView) findViewById(R.id.tv_money);
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        lineView = findViewById(R.id.view_line);
        lineView2 = findViewById(R.id.view_line2);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    /**
     * Starts MyOrderActivity with no extras, so the opened screen is not told which order was
     * tapped.
     */
    private class MyClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(context, MyOrderActivity.class));
        }
    }
}
