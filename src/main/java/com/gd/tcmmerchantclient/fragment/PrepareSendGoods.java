/*
 * Lists orders waiting to be delivered, grouped by delivery date in an expandable list with
 * pull-to-refresh, and keeps one group open at a time. loadOrders posts the selected date to the
 * server. onOrdersLoaded then replaces the date and area lists, builds a new adapter and expands
 * the requested group. It also registers the callbacks for adapter changes, group expansion and
 * group clicks. A group click reaches toggleGroup, which either collapses an open group or stores
 * its date and reloads for it. A refresh clears the date and reloads. selectedDate is the state
 * shared by these calls, and every request goes through loadOrders.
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
import com.gd.tcmmerchantclient.adapter.SendGoodsExpandableAdapter;
import com.gd.tcmmerchantclient.entity.PareOrderBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrepareSendGoods extends BaseFragment {

    private ExpandableListView deliveryList;
    private com.gd.tcmmerchantclient.adapter.SendGoodsExpandableAdapter adapter;
    private List<String> deliveryTimes;
    private String tag = "PrepareSendGoods";
    /**
     * Empty means no date chosen; it is sent unchanged as the deliveryTime field.
     */
    private String selectedDate = "";// 配送日期
    /**
     * Not reassigned in this class, so the first load and every refresh target group 0.
     */
    private int selectedPosition = 0;
    private ArrayList<PareOrderBean.AreaListBean> areas;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;

    public static PrepareSendGoods newInstance() {
        return new PrepareSendGoods();
    }

    /**
     * 某组展开
     *
     */
    private void loadOrders(final int groupPosition) {
        // 1.map
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null date into the text "null" instead of throwing.
        map.put("deliveryTime", "" + selectedDate);
        Network.getObserve().pareSendGoods(new Gson().toJson(map))
                .compose(applySchedulers(""))
                // 3.成功与失败
                .subscribe(response -> onOrdersLoaded(groupPosition, response), this::onLoadFailed);
    }

    /**
     * Stops the spinner only if it is running; called both on success and on failure, so a
     * pull-to-refresh ends once a reply or error arrives.
     */
    private void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    void loadInitial() {
        loadOrders(0);
    }

    void collapseOtherGroups(int groupPosition) {
        // Called whenever a group expands and collapses every other index, so at most one group
        // stays open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                deliveryList.collapseGroup(i);
            }
        }
    }

    void onOrdersLoaded(int groupPosition, PareOrderBean response) {
        // 1.判断
        if (TextDateUtils.isSuccessCode(response.op_flag, response.info)) {
            stopRefreshing();

            // 2.数据
            deliveryTimes = response.deliveryTimeList;
            areas = response.areaList;

            // 3.显示数据
            adapter = new SendGoodsExpandableAdapter(getActivity(), deliveryTimes, areas);
            deliveryList.setAdapter(adapter);

            // 4.是否显示空布局
            if (deliveryTimes.size() == 0) {
                // The empty view depends only on the number of delivery dates, not on the areas.
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // 5.展开当前组
            if (deliveryList.getCount() > 0) {
                // Expanding is skipped when the list has no rows.
                deliveryList.expandGroup(groupPosition);
            }

            // 6.设置样式
            deliveryList.setGroupIndicator(null);

            // 7.注册回调接口
            adapter.setChangeListener(this::loadInitial);

            // 8.监听组打开事件
            deliveryList.setOnGroupExpandListener(this::collapseOtherGroups);

            // 9.注册回调接口
            adapter.SetOnItemGroupClickListener(this::toggleGroup);
        }
    }

    void toggleGroup(String deliveryTime, int groupPosition) {
        // 每次点击值都清空原区域列表
        areas.clear();

        // 判断某个父类是否展开
        if (deliveryList.isGroupExpanded(groupPosition)) {
            // 关闭某个父类
            deliveryList.collapseGroup(groupPosition);
        } else {
            // 配送日期
            selectedDate = deliveryTime;

            // 网络请求
            loadOrders(groupPosition);

            // 展开父类
            deliveryList.expandGroup(groupPosition);
        }
    }

    void onLoadFailed(Throwable throwable) {
        stopRefreshing();
        ViewUtils.showToast("服务器连接失败");
    }

    void resetAndReload() {
        // A refresh drops the chosen date, so the request goes out with an empty deliveryTime.
        selectedDate = "";
        loadOrders(selectedPosition);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_preparesendgoods, null);
        deliveryList = (ExpandableListView) view.findViewById(R.id.wait_getgoods_list);
        emptyView = (TextView) view.findViewById(R.id.tv_none);

        // 刷新框架
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_swipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // 1.加载第一个
        loadOrders(selectedPosition);

        // 2.刷新监听
        refreshLayout.setOnRefreshListener(this::resetAndReload);
        return view;
    }
}
