/*
 * Shows a pull-to-refresh list of help question categories loaded from the server. initViews binds
 * the XListView to an adapter backed by helpClasses and starts the first load. onRefresh and
 * onLoadMore both call loadHelpClasses, which posts a JSON body with type "1" and handles the
 * reply on the main thread. Each successful reply replaces the whole contents of helpClasses and
 * notifies the adapter.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.QAClassAdapter;
import com.gd.tcmmerchantclient.entity.QAClassesItem;
import com.gd.tcmmerchantclient.entity.QAClassesListResponse;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class OnlineHelpClassesActivity extends BaseActivity implements XListView.XListViewListener {
    private XListView listView;
    private QAClassAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it and then
     * notifying the adapter updates the rows without setting a new adapter.
     */
    private List<QAClassesItem> helpClasses;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_list;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("问题分类");

        listView = (XListView) findViewById(R.id.listview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);

        adapter = new QAClassAdapter(this);
        helpClasses = new ArrayList<>();
        adapter.setList(helpClasses);
        listView.setAdapter(adapter);

        // Loads the first page as soon as the views exist, so the screen fills without a pull
        // gesture.
        loadHelpClasses(1, LoadStatus.REFRESH);
    }

    /**
     * Set back to 1 by onRefresh and incremented by onLoadMore.
     */
    private int page = 1;

    /**
     * 停止刷新View
     */
    private void stopListRefresh() {
        // Both indicators are stopped because either a pull-down or a load-more may have started
        // the request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void loadHelpClasses(int page, final LoadStatus loadStatus) {
        // A new dialog is created for each request and is dismissed in both onError and onNext, so
        // one shows per call.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载……");
        progressDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");

        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // views, dialog and toasts can be touched.
        Network.getObserve().help_qaclist(new Gson().toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QAClassesListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        stopListRefresh();
                        ViewUtils.showToast("服务器繁忙");
                    }

                    @Override
                    public void onNext(QAClassesListResponse response) {
                        progressDialog.dismiss();
                        stopListRefresh();
                        if (response == null || "".equals(response)) {
                            ViewUtils.showToast("服务器繁忙");
                            return;
                        }

                        // The flag is compared case-insensitively, so "SUCCESS" also passes; any
                        // other value only shows a failure toast and leaves the list as it was.
                        if ("success".equalsIgnoreCase(response.getOp_flag())) {
                            showHelpClasses(response, loadStatus);
                            stopListRefresh();
                        } else {
                            ViewUtils.showToast("获取数据失败");
                        }

                    }
                });
    }

    private void showHelpClasses(QAClassesListResponse res, LoadStatus loadStatus) {
        if ("success".equalsIgnoreCase(res.getOp_flag())) {
            // A reply with fewer than 16 items hides the footer. For example, 10 items hides it,
            // while 16 or more leaves it showing.
            if (res.getHelp_class_list().size() < 16) {
                listView.setFootViewGone();
            }
            // Clearing before addAll replaces the rows rather than appending to them.
            helpClasses.clear();
            helpClasses.addAll(res.getHelp_class_list());
            adapter.notifyDataSetChanged();
        } else {
            showShortToast("获取数据失败");
        }
    }

    @Override
    public void onLoadMore() {
        // Pre-increment means the first load-more asks for page 2.
        ++page;
        loadHelpClasses(page, LoadStatus.LOADMORE);
        AppLog.i("OnlineHelpClassesActivity", "load more");
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadHelpClasses(page, LoadStatus.REFRESH);
        AppLog.i("OnlineHelpClassesActivity", "refresh");
    }
}
