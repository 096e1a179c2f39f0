/*
 * Shows the merchant's submitted applications as a paged list with pull-to-refresh and load-more.
 * fillData requests currentPage. An accepted response replaces the list for page 1 or appends
 * otherwise, and then advances currentPage. Refresh resets to page 1, and load-more stops once
 * currentPage passes totalPage. A response is applied only if currentPage has not changed since
 * its request was sent.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.ApplySkuAdapter;
import com.gd.tcmmerchantclient.entity.ApplySkuBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private List<ApplySkuBean.ObjsBean> applyItems;
    private SwipeRefreshLayout refreshLayout;
    private ApplySkuAdapter adapter;
    private TextView emptyView;
    /**
     * The 1-based page to request next; it advances only after an accepted success response.
     */
    private int currentPage = 1;
    private int totalPage;

    void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    void onApplyListLoaded(ApplySkuBean responseBean) {
        if (TextDateUtils.isSuccessCode(responseBean.op_flag, responseBean.info)) {
            // Example: totalPage "3". After page 3 is accepted, currentPage becomes 4, so the next
            // loadMore calls loadMoreEnd instead of fetching.
            totalPage = Integer.parseInt(responseBean.totalPage);
            emptyView.setVisibility(View.INVISIBLE);
            // Page 1 replaces the contents and shows the empty view when nothing came back.
            if (currentPage == 1) {
                applyItems.clear();
                applyItems.addAll(responseBean.objs);
                if (applyItems.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(applyItems);
            } else {
                adapter.addData(responseBean.objs);
                adapter.loadMoreComplete();
            }
            currentPage++;

        } else {
            adapter.loadMoreFail();
        }
    }

    void onLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
        adapter.loadMoreFail();
    }

    void reload() {
        currentPage = 1;
        fillData();
    }

    void loadMore() {
        if (currentPage > totalPage) {
            adapter.loadMoreEnd();
        } else {
            fillData();
        }
    }

    @Override
    public void fillData() {
        super.fillData();
        Map<String, String> maps = new HashMap<>();
        maps.put("currentPage", currentPage + "");
        // If a refresh resets currentPage while a later page is in flight, the old page's response
        // is dropped. For example, page 3 is pending and a refresh sets currentPage to 1.
        final int requestedPage = currentPage;
        // doAfterTerminate stops the refresh spinner after both success and error.
        Network.getObserve().getApplyList(new Gson().toJson(maps))
                .compose(switchSchedulers())
                .doAfterTerminate(this::stopRefresh)
                .subscribe(bean -> {
                    if (requestedPage == currentPage) {
                        onApplyListLoaded(bean);
                    }
                }, this::onLoadError);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("申请列表");
        recyclerView = (RecyclerView) findViewById(R.id.rv_apply);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_apply);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        // 设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        refreshLayout.measure(0xffffff, 16);
        // The spinner is shown up front because the first page loads as soon as the screen opens.
        refreshLayout.setRefreshing(true);
        recyclerView.setLayoutManager(manager);
        applyItems = new ArrayList<>();
        adapter = new ApplySkuAdapter(1, applyItems, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        // Pulling down restarts from page 1.
        refreshLayout.setOnRefreshListener(this::reload);
    }
}
