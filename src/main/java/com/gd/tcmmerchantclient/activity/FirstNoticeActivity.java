/*
 * Shows a notice page in a WebView and makes the user scroll to its end before the consent
 * checkbox is enabled. Checking the box makes the confirm button store "noticeAccepted" as true in
 * preferences and close the screen. With the box unchecked, the button only shows a toast. The
 * back key is consumed, so the screen can only be left through the confirm button.
 */
package com.gd.tcmmerchantclient.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.view.TestWebView;

public class FirstNoticeActivity extends BaseActivity {
    private CheckBox haveReadCheckBox;
    private Button showReadButton;
    private TestWebView webView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        haveReadCheckBox = (CheckBox) findViewById(R.id.have_read);
        showReadButton = (Button) findViewById(R.id.btn_show_read);
        webView = (TestWebView) findViewById(R.id.webview_read);
        // The checkbox starts disabled and the confirm button has no click handler, so a tap does
        // nothing until the page has been scrolled to the end.
        haveReadCheckBox.setEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript is turned on for the notice page; wide viewport with overview mode fits the
        // page to the screen width.
        settings.setJavaScriptEnabled(true);
        // Links are kept inside this WebView by the client's shouldOverrideUrlLoading.
        webView.setWebViewClient(new NoticeWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("https://www.baidu.com");
        // Attached after the page load starts; the check only runs on scroll events, so a page
        // that fits without scrolling never enables the box.
        setupScrollListener();
    }

    private void setupScrollListener() {
        webView.setOnCustomScroolChangeListener(new TestWebView.OnCustomScrollChangeListener() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {

                // Rendered content height is the CSS content height times the zoom scale, compared
                // with the bottom edge of the visible area.
                float webViewCurrentHeight = webView.getContentHeight() * webView.getScale();
                float scrollViewCurrentHeight = webView.getHeight()+webView.getScrollY();
                AppLog.i("webViewCurrentHeight","-->"+webViewCurrentHeight + ":"+scrollViewCurrentHeight);
                // Example: content 2000 at scale 1.5 gives 3000; view height 1200 plus scrollY
                // 1795 gives 2995; the difference of 5 is at most 10, so the end counts as
                // reached.
                if((webViewCurrentHeight - scrollViewCurrentHeight)<=10){
                    AppLog.i("webViewCurrentHeight","WebView滑动到了底端");
                    haveReadCheckBox.setEnabled(true);
                    // Each scroll event near the end installs the checkbox listener again,
                    // replacing the one before.
                    haveReadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // The checked state decides which handler the confirm button gets, so
                            // unchecking after checking brings the warning back.
                            if(b){
                                showReadButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PrefsHelper.put(FirstNoticeActivity.this, "noticeAccepted", true);
                                        finish();
                                    }
                                });
                            }else{
                                showReadButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(FirstNoticeActivity.this,"必须选中才能确定",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    });
                }

            }
        });
    }

    //拦截back键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every event with the back key code, both down and up, is reported as handled, so the
        // default back action never runs.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_notice;
    }

    @Override
    protected void initEvents() {
    }

    private class NoticeWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view and returns true to tell the WebView the load is
            // handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
