/*
 * Footer row for paged lists that shows a progress bar next to a status message. All constructors
 * chain to the three-argument one, which inflates the layout into this view and caches both
 * children. After that, setStatus swaps the spinner visibility and text by an integer code.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

/**
 * 加载更多的界面
 */
public class MyLoadMoreView extends LinearLayout {
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 文本
     */
    private TextView contentText;

    public MyLoadMoreView(Context context) {
        this(context, null);
    }

    public MyLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Fills the parent's width and wraps its height; the horizontal, centred row keeps the
        // spinner and text side by side in the middle.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Attaching to this view must come before the two findViewById calls, or they would return
        // null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_myload_more, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pb_pro);
        contentText = (TextView) findViewById(R.id.tv_content);

    }

    /**
     * 设置加载更多的状态
     *
     * @param statue 状态值
     */
    public void setStatus(int statue) {
        // Only 246 shows the spinner, with the waiting text. 166 and 545 hide it and show the
        // no-more and retry texts. Any other value hides it and shows the finished text.
        switch (statue) {
            case 246:
                progressBar.setVisibility(VISIBLE);
                contentText.setText("正在加载，请稍后...");
                break;
            case 166:
                progressBar.setVisibility(GONE);
                contentText.setText("已经没有更多了╮(￣▽￣)╭");
                break;
            case 545:
                progressBar.setVisibility(GONE);
                contentText.setText("加载失败，请点击重试");
                break;
            default:
                progressBar.setVisibility(GONE);
                contentText.setText("加载完成");
                break;
        }
    }
}
