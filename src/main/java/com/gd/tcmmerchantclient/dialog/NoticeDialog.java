/*
 * Shows a titled notice whose body is an HTML string rendered in a WebView, and closes it from a
 * single button or by cancelling. onCreate removes the title bar and frame background, sets the
 * title, configures the WebView and loads the HTML. show() then sizes the window to 90% of screen
 * width and 60% of screen height.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;

public class NoticeDialog extends Dialog {
    private  String html,title;
    private TextView titleView;

    private WebView webView;

    private TextView knowView;
    public NoticeDialog(Context context,String title,String html) {
        super(context);
        this.title = title;
        this.html = html;
    }
    private void bindListeners() {
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnClick(v);
            }
        });
    }

    protected android.view.WindowManager.LayoutParams applyWindowParams(android.view.WindowManager.LayoutParams params) {

        params.height = (int) (MyApplication.getSingleInstance().screenHeight * 0.6);
        params.width = (int) (MyApplication.getSingleInstance().screenWidth * 0.9);
        return params;
    }

    /**
     * Package-private method that the button click goes through; it only dismisses.
     */
    void dismissOnClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The empty ColorDrawable is transparent, so only the layout's own background shows around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_notice);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web);
        knowView = (TextView) findViewById(R.id.tv_know);
        titleView.setText(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true); //加载H5
        webSettings.setUseWideViewPort(true);//加载H5
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//加载H5
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Of the two setUseWideViewPort calls, this later false one is the setting in force when
        // the page loads.
        webSettings.setUseWideViewPort(false);
        // The HTML string is loaded directly as the page content, with no base URL and no history
        // URL.
        webView.loadDataWithBaseURL(null,html, "text/html", "utf-8",null);
        setCancelable(true);
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes = applyWindowParams(attributes);
        window.setAttributes(attributes);
    }


}
