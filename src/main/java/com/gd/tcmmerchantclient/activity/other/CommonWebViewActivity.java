/*
 * Shows a web page inside the screen. initViews reads the toolbar title and the page address from
 * the launching intent's "activityTitle" and "advertUrl" extras and sets up the WebView, fillData
 * then loads that address, and the back key walks the page history before leaving the screen.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;

/**
 * WEBVIEW页面
 */

public class CommonWebViewActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    public void fillData() {
        super.fillData();
        // url is only set in initViews, so this load depends on initViews having run first.
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_view;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String activityTitle = getIntent().getStringExtra("activityTitle");
        url = getIntent().getStringExtra("advertUrl");

        initToolbar(activityTitle);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(false);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and closes the screen only
        // when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
