/*
 * Shipping settings screen that only sets up its toolbar. It gives the title bold paint, hides the
 * default action-bar title and shows a return icon. A tap on that icon finishes the activity
 * through onBackClicked.
 */
package com.gd.tcmmerchantclient.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;

public class ShippingSetActivity extends BaseActivity {


    /**
     * This private field hides the inherited toolbar field that RecordActivity assigns. Code in
     * BaseActivity reads its own field, not this one.
     */
    private Toolbar toolbar;
    private TextView titleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_set;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleText = (TextView) findViewById(R.id.toolbar_titles);
        //标题加粗
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar, so these two calls must
        // stay in this order.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }

    void onBackClicked(View view) {
        this.finish();
    }
}
