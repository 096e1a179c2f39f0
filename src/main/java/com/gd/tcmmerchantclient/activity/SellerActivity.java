/*
 * Merchant activity-area page that reuses the activity_bonus_policy layout. initViews finds the
 * WebView, sets the top-bar title to 商户活动专区 and makes the back button visible. initEvents then
 * makes that button finish the activity.
 */
package com.gd.tcmmerchantclient.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;

public class SellerActivity extends BaseActivity {

    private TextView titleText;
    private Button backButton;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus_policy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        titleText = (TextView) findViewById(R.id.include_communal_tob_bar_title);
        backButton = (Button) findViewById(R.id.include_communal_tob_bar_back);
        titleText.setText("商户活动专区");
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
