/*
 * Shows one notice. The title and time come from Intent extras and appear at once, while the body
 * is fetched by id in fillData and rendered as HTML in a WebView. The WebView settings are applied
 * in initViews, before any content is loaded.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.NoticeInfoBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.Observable;

/**
 * 公告查看详情，加载webView展示公告内容。
 */

public class NoticeInfoActivity extends BaseActivity {

    private String noticeId;
    private WebView webView;

    //公告详情网络访问成功后，显示公告内容
    void onNoticeLoaded(NoticeInfoBean base) {
        // Loaded with a null base URL, so the content is treated as inline HTML in UTF-8 with no
        // page address to resolve relative links against.
        webView.loadDataWithBaseURL(null, base.obj.content, "text/html", "utf-8", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("公告详情");
        String title = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        // The id extra is kept for fillData, where it becomes the only key of the request body.
        noticeId = getIntent().getStringExtra("id");
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        TextView textTime = (TextView) findViewById(R.id.tv_time);
        textTitle.setText(title);
        textTime.setText(time);

        //设置WebView的属性
        webView = (WebView) findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // 缩放到适合屏幕大小，注意必须是在WebView加载内容之前完成此设置
        webSettings.setUseWideViewPort(true);
        //单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(false);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void fillData() {
        super.fillData();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", noticeId);
        // Gson serialises the single-entry map as the JSON request body, for example {"id":"7"}.
        String string = new Gson().toJson(hashMap);
        Observable<NoticeInfoBean> info = Network.getObserve().getNoticeInfo(string);
        info.compose(this.<NoticeInfoBean>switchSchedulers())
                .subscribe(bean -> onNoticeLoaded(bean), error -> ViewUtils.showToast(error.getMessage()));
    }
}
