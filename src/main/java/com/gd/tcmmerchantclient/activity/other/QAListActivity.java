/*
 * Shows the question titles for one question class, fetched through Network.getObserve().qalist
 * with the class id taken from the launching intent. initViews wires the XListView and the adapter
 * to a shared questions list, then starts the first load. Pull-to-refresh and load-more both call
 * back into loadQuestions, which shows a progress dialog and posts a JSON body. On a success flag,
 * showQuestions replaces the list contents. stopLoading ends both list spinners on each reply or
 * error.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.QAListAdapter;
import com.gd.tcmmerchantclient.entity.QAListItem;
import com.gd.tcmmerchantclient.entity.QAListResponse;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 问题分类
 */
public class QAListActivity extends BaseActivity implements XListView.XListViewListener{
    private XListView listView;
    private Button changeButton;
    private QAListAdapter adapter;
    /**
     * The adapter holds this same list instance, so showQuestions changes it in place and calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<QAListItem> questions;
    private String classId;//问题分类id

    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it before each request.
     */
    private int page = 1;

    /**
     * Bound to the change button in initEvents; it stores 1 through PrefsHelper.setElement.
     */
    void onChangeClicked(View v) {
        PrefsHelper.setElement(this, 1);
    }

    @Override
    protected void initEvents() {
        changeButton.setOnClickListener(this::onChangeClicked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("问题分类");
        changeButton = (Button) findViewById(R.id.change);
        listView = (XListView) findViewById(R.id.listview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new QAListAdapter(this);
        questions = new ArrayList<>();
        adapter.setList(questions);
        listView.setAdapter(adapter);

        // Read before the first load because loadQuestions sends no request and shows a toast
        // instead when this is null or empty.
        classId = getIntent().getStringExtra("qa_class_id");
        loadQuestions(1, LoadStatus.REFRESH);
        // 切换按钮只在指定设备上显示
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission; the button keeps its layout visibility
        // unless the id matches.
        String imei = telephonyManager.getDeviceId();
        if ("490154203237518".equals(imei)) {
            changeButton.setVisibility(View.VISIBLE);
        }
    }


    private void loadQuestions(int page, LoadStatus status) {
        if (null != classId && !"".equals(classId)) {
        // Each call creates a new dialog, which onCompleted or onError dismisses, so every refresh
        // shows its own dialog.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载……");
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("help_class_id", classId);
        Network.getObserve().qalist(new Gson().toJson(map))
                .compose(switchSchedulers())
                .subscribe(new Observer<QAListResponse>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        stopLoading();
                        ViewUtils.showToast("获取数据失败");
                    }

                    @Override
                    public void onNext(QAListResponse response) {
                        // op_flag is compared case-insensitively; any other value, null included,
                        // stops the spinners and shows a failure toast.
                        if ("success".equalsIgnoreCase(response.getOp_flag())) {
                            showQuestions(response, status);
                            stopLoading();
                        } else {
                            stopLoading();
                            ViewUtils.showToast("获取数据失败");
                        }
                    }
                });


    }else    ViewUtils.showToast("无相关内容");
    }

    private void showQuestions(QAListResponse response, LoadStatus status) {
        if ("success".equalsIgnoreCase(response.getOp_flag())) {
            // Fewer than 16 titles is treated as the last page and hides the footer: for example,
            // 10 titles hide it, while 16 keep it.
            if (response.getQuestion_title_list().size()<16){
                listView.setFootViewGone();
            }
            // Clearing first makes each successful response replace the shown titles rather than
            // add to them.
            questions.clear();
            questions.addAll(response.getQuestion_title_list());
            adapter.notifyDataSetChanged();
        } else {
            showShortToast("获取数据失败");
        }
    }

    /**
     * Called on both success and failure, so neither the pull header nor the load-more footer
     * keeps spinning.
     */
    private void stopLoading(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    @Override
    public void onLoadMore() {
        page++;
        loadQuestions(page, LoadStatus.LOADMORE);
        AppLog.i("QAListActivity","load more");
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadQuestions(page, LoadStatus.REFRESH);
        AppLog.i("QAListActivity","refresh");
    }
}
