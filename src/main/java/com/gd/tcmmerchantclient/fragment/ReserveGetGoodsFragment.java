/*
 * Shows orders awaiting pickup, one expandable group per delivery time, and loads a group's
 * details only when it is first opened. initData posts an empty delivery time. onListLoaded then
 * rebuilds orders with a placeholder TimeOrder per time, puts the detailed order from the reply in
 * slot 0 and expands it. A click on a group without store labels calls loadGroupDetail.
 * onDetailLoaded then swaps that placeholder for the loaded order and leaves only that group open.
 * The orders list is created once and shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ReserveGetGoodsBean;
import com.gd.tcmmerchantclient.entity.TimeOrder;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预定取货
 */

public class ReserveGetGoodsFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private ExpandableListView orderList;

    private com.gd.tcmmerchantclient.adapter.StoreOrderExpandableAdapter adapter;

    private TextView emptyView;

    /**
     * Owned by this fragment and handed to the adapter in initView. It is cleared and refilled in
     * place, never reassigned, so the adapter always reads the current contents.
     */
    ArrayList<TimeOrder> orders = new ArrayList<>();

    public static ReserveGetGoodsFragment newInstance() {
        return new ReserveGetGoodsFragment();
    }

    /**
     * Runs through doAfterTerminate in initData, so the spinner stops after the list request
     * succeeds or fails.
     */
    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void loadGroupDetail(TimeOrder order, final int groupPosition) {
        // 1.请求该组详情
        Map<String, String> message = new HashMap<>();
        // Requests details for just this group's delivery time.
        message.put("deliveryTime", order.getDeliveryTime());
        Network.getObserve().collectOrderList(new Gson().toJson(message))
                // 线程切换
                .compose(applySchedulers(""))
                // 成功与失败
                .subscribe(response -> {
                    // Drops a reply whose slot no longer holds the same TimeOrder object, for
                    // example when a refresh rebuilt orders while the request was running. The
                    // identity check (==) is what detects that the placeholder was replaced.
                    if (groupPosition < orders.size() && orders.get(groupPosition) == order) {
                        onDetailLoaded(groupPosition, response);
                    }
                }, throwable -> {
                });
    }

    void onListLoaded(ReserveGetGoodsBean response) {
        if (TextDateUtils.isSuccessCode(response.op_flag, response.info)) {
            // 1.清空之前的
            orders.clear();

            List<String> deliveryTimeList = response.deliveryTimeList;
            // With a null or empty time list, orders stays empty and the list view falls back to
            // its empty view.
            if (deliveryTimeList != null && deliveryTimeList.size() > 0) {
                for (int i = 0; i < deliveryTimeList.size(); i++) {
                    TimeOrder timeOrder = new TimeOrder();
                    timeOrder.setDeliveryTime(deliveryTimeList.get(i));
                    orders.add(timeOrder);
                }
                // The reply's obj, stamped with the reply's delivery time, replaces the
                // placeholder in slot 0, so the first group arrives already loaded.
                TimeOrder childOrder = response.obj;
                childOrder.setDeliveryTime(response.deliveryTime);

                orders.set(0, childOrder);
                // 展开第一个
                orderList.expandGroup(0);
            }

            // 2.adapter
            adapter.notifyDataSetChanged();
        }
    }

    void onDetailLoaded(int groupPosition, ReserveGetGoodsBean response) {
        if (TextDateUtils.isSuccessCode(response.op_flag, response.info)) {
            TimeOrder timeOrder = response.obj;
            // The delivery time comes from the top level of the reply, not from obj, and is copied
            // onto it before storing.
            timeOrder.setDeliveryTime(response.deliveryTime);
            orders.set(groupPosition, timeOrder);
            adapter.notifyDataSetChanged();

            // 展开我们的点击
            orderList.expandGroup(groupPosition);

            // After expanding the loaded group, every other group is collapsed, so only it stays
            // open.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (groupPosition != i) {
                    orderList.collapseGroup(i);
                }
            }
        }
    }

    boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        TimeOrder order = orders.get(groupPosition);
        // A group with non-empty store labels counts as loaded, so a click only toggles it; a
        // group without them triggers a detail request instead.
        if (order.getStorelabels() != null && order.getStorelabels().size() > 0) {
            if (orderList.isGroupExpanded(groupPosition)) {
                orderList.collapseGroup(groupPosition);
            } else {
                orderList.expandGroup(groupPosition);

                // 关闭其余的expand
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        orderList.collapseGroup(i);
                    }
                }
            }
        } else {   /* 该组尚无数据时加载 */
            loadGroupDetail(order, groupPosition);
        }
        // Returning true consumes the click, so the ExpandableListView does not also run its own
        // expand or collapse.
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // 1.map
        Map<String, String> map = new HashMap<>();
        // Sent empty here, unlike loadGroupDetail, which sends one group's time.
        map.put("deliveryTime", "");
        // 2. 网络请求
        Network.getObserve().collectOrderList(new Gson().toJson(map))
                // 线程切换
                .compose(switchSchedulers())
                // 结束动画
                .doAfterTerminate(this::stopRefreshing)
                // 成功与失败
                .subscribe(this::onListLoaded, throwable -> {
                });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // A pull-to-refresh reruns the whole initial load, which clears and rebuilds orders.
        refreshLayout.setOnRefreshListener(this::initData);
        orderList.setGroupIndicator(null);
        orderList.setOnGroupClickListener(this::onGroupClick);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_getgoods, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srf_refresh);
        orderList = (ExpandableListView) view.findViewById(R.id.elv_order);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        emptyView = (TextView) view.findViewById(R.id.tv_nodata);
        // The list view shows this view while the adapter has no groups.
        orderList.setEmptyView(emptyView);// 无数据的时候显示该界面

        // The adapter gets the same orders list that the callbacks mutate.
        adapter = new com.gd.tcmmerchantclient.adapter.StoreOrderExpandableAdapter(activity, orders);
        orderList.setAdapter(adapter);
        return view;
    }
}
