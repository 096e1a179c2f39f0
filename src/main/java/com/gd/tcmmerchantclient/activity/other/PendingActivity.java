/*
 * Shows pending orders as one flat list built from a nested response. An optional time range comes
 * from the "beginTime" and "endTime" intent extras. fillData requests the orders and sends the
 * range only when a begin time is present, and a swipe calls fillData again. onOrdersLoaded clears
 * items and refills them through flattenOrders, so each successful load replaces the list.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.PendingOrderAdapter;
import com.gd.tcmmerchantclient.entity.PendingOrderBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PendingActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private String beginTime;
    private String endTime;

    private PendingOrderAdapter adapter;
    /**
     * Holds entries of several bean types in display order; the adapter is given this same list.
     */
    private ArrayList items = new ArrayList<>();

    private void stopRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Walks the tree depth first, so each entry is followed by its children. One order group with
     * one delivery time, one buyer order and one store with two goods gives six entries: group,
     * time, buyer order, store, goods, goods.
     */
    private void flattenOrders(PendingOrderBean pendingOrderBean) {
        for (PendingOrderBean.ObjsBean orderInfo : pendingOrderBean.objs) {
            items.add(orderInfo);
            for (PendingOrderBean.ObjsBean.DeliveryTimesListBean deliverTime : orderInfo.deliveryTimesList) {
                items.add(deliverTime);
                for (PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean orderInfoList : deliverTime.buyerOrderLists) {
                    items.add(orderInfoList);
                    for (PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean storeListBean : orderInfoList.storeList) {
                        items.add(storeListBean);
                        List<PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean.GoodsListBean> goodsListBeans = storeListBean.goodsList;
                        items.addAll(goodsListBeans);
                    }
                }
            }
        }
    }

    void onOrdersLoaded(PendingOrderBean pendingOrderBean) {
        // The spinner stops before the success check, so a rejected response also ends it.
        stopRefresh();
        if (TextDateUtils.isSuccessCode(pendingOrderBean.op_flag, pendingOrderBean.info)) {
            items.clear();
            flattenOrders(pendingOrderBean);
            adapter.notifyDataSetChanged();
        }
    }

    void onLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
        stopRefresh();
    }

    @Override
    public void fillData() {
        super.fillData();
        HashMap<String, String> params = new HashMap<>();
        // Only beginTime is tested. When it is set, both times get ":00" seconds, so a time ending
        // "10:30" is sent as "10:30:00".
        if (!TextDateUtils.isBlank(beginTime)) {
            params.put("beginTime", beginTime + ":00");
            params.put("endTime", endTime + ":00");
        }
        Network.getObserve().pendingOrderInfo(new Gson().toJson(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrdersLoaded, this::onLoadError);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pending;
    }

    @Override
    protected void initEvents() {
        // Each swipe reruns the whole request, and onOrdersLoaded replaces what is shown.
        refreshLayout.setOnRefreshListener(this::fillData);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        beginTime = intent.getStringExtra("beginTime");
        endTime = intent.getStringExtra("endTime");

        initToolbar("待处理订单");
        adapter = new PendingOrderAdapter(items, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycle);
        recyclerView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        refreshLayout.measure(16777215, 16);
        // The spinner starts on entry, and stopRefresh ends it when a response or an error
        // arrives.
        refreshLayout.setRefreshing(true);
    }

}
