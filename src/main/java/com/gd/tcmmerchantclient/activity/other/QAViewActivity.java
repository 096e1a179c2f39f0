/*
 * Shows one help question's detail page in a WebView, loading a server URL built from the question
 * id in the launching intent. When the id is missing, it shows a short gray placeholder instead. A
 * progress dialog covers the load and is dismissed once the page reports full progress.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;

/**
 * 问题详情
 */
public class QAViewActivity extends BaseActivity  {
    private WebView webView;
    private String questionId;

    @Override
    protected void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        questionId = getIntent().getStringExtra("qa_id");
        initToolbar("问题详情");


        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载……");
        progressDialog.show();
        // The progress-tracking client set below replaces the plain WebChromeClient that
        // loadContent installs; with the order reversed, nothing would dismiss the dialog.
        loadContent();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The isShowing check avoids a second dismiss when progress reports 100 more than
                // once.
                if (newProgress == 100 && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
}

    private void loadContent() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        if(null != questionId && !"".equals(questionId)) {
            // The id is inserted as-is inside single quotes in a JSON-like requestmodel query
            // value; for example, an id of 7 produces a query value with question_id set to '7'.
            String url = ServerConfig.helpUrl + "?requestmodel={question_id:'"+questionId+"'}";
            webView.loadUrl(url);
        } else {
            String html = "<center><font color='gray'>没有相关的内容</font></center>";
            webView.loadDataWithBaseURL(null, html,"text/html", "UTF-8", null);
        }
    }
}
