/*
 * A seller operations menu with two entries that open SalesAnalysisActivity and BusinessCommunity,
 * plus a toolbar with a back icon. initViews finds the views and sets up the toolbar, and
 * initEvents attaches the click handlers to those same views through method references.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;

/**
 * 卖家运营页面
 */
public class SellerOperation extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;
    private TextView salesButton;
    private TextView communityButton;

    @Override
    public int getLayoutId() {
        return R.layout.seller_operation;
    }

    @Override
    protected void initEvents() {
        salesButton.setOnClickListener(this::openSalesAnalysis);
        communityButton.setOnClickListener(this::openBusinessCommunity);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        salesButton = (TextView) findViewById(R.id.rl_sales_analysis);
        communityButton = (TextView) findViewById(R.id.rl_business_community);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleView = (TextView) findViewById(R.id.toolbar_titles);
        // The OR adds the fake-bold flag while keeping the paint flags already set.
        titleView.setPaintFlags(titleView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        setSupportActionBar(toolbar);
        // The built-in toolbar title is hidden so only the custom title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
    }

    void onBackClick(View view) {
        // Closes this screen and returns to the previous screen.
        finish();
    }

    void openBusinessCommunity(View view) {
        startActivity(new Intent(this, BusinessCommunity.class));
    }

    void openSalesAnalysis(View view) {
        startActivity(new Intent(this, SalesAnalysisActivity.class));
    }
}
