/*
 * Shows orders waiting to be prepared as a two-level list, with one header per delivery time and
 * order items under it, backed by an expandable multi-item adapter. initData posts an empty
 * delivery time. On a successful reply, showPrepareData rebuilds items with one DeliveryTimeItem
 * per time, attaches the reply's orders to the first header only and expands it. A pull-to-refresh
 * reruns initData, and stopRefreshing runs after every request ends.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.ReserveAdapter;
import com.gd.tcmmerchantclient.adapter.reserve.DeliveryTimeItem;
import com.gd.tcmmerchantclient.entity.ReservePrepareBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线预订----待配
 */
public class ReservePrepareFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView orderList;

    private TextView goView;

    private com.gd.tcmmerchantclient.adapter.ReserveAdapter adapter;

    /**
     * Shared with the adapter, which reads it directly; it is cleared and refilled in place so the
     * same list stays attached.
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> items = new ArrayList<>();

    public static ReservePrepareFragment newInstance() {
        return new ReservePrepareFragment();
    }

    /**
     * 结束刷新
     *
     */
    void stopRefreshing() {
        // Runs through doAfterTerminate, so the spinner stops after success and after error alike.
        refreshLayout.setRefreshing(false);
    }

    private void showPrepareData(final ReservePrepareBean response) {
        if (TextDateUtils.isSuccessCode(response.op_flag, response.info)) {

            // 1.集合的清空
            items.clear();
            List<ReservePrepareBean.DeliveryTimeListBean> deliveryTimeList = response.deliveryTimeList;
            // With no delivery times, items stays empty and the adapter is only notified.
            if (deliveryTimeList != null && deliveryTimeList.size() > 0) {
                for (int i = 0; i < deliveryTimeList.size(); i++) {
                    DeliveryTimeItem prepareItem = new DeliveryTimeItem(deliveryTimeList.get(i));
                    items.add(prepareItem);
                }

                // 设置第一个数据
                DeliveryTimeItem firstItem = (DeliveryTimeItem) items.get(0);
                // Only the first header receives children here; the reply's objs belong to that
                // first delivery time.
                firstItem.setSubItems(response.objs);
                // Expanding position 0 places the first header's sub-items in the visible list
                // right below it.
                adapter.expand(0);
            }
            adapter.notifyDataSetChanged();

            // 2.第一元素的选中
            goView.setSelected(true);// 选中

        }
    }

    void onListLoaded(ReservePrepareBean response) {
        showPrepareData(response);
    }

    @Override
    public void initData() {
        super.initData();
        // 1.map
        Map<String, String> map = new HashMap<>();
        map.put("deliveryTime", "");
        // 2. 网络请求
        Network.getObserve().prepareOrderList(new Gson().toJson(map))
                // 线程切换
                .compose(switchSchedulers())
                // 结束动画
                .doAfterTerminate(this::stopRefreshing)
                // 成功与失败
                .subscribe(this::onListLoaded, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(this::initData);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_order, container, false);
        goView = (TextView) view.findViewById(R.id.tv_go);
        orderList = (RecyclerView) view.findViewById(R.id.rv_order);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srf_refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 1.布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        orderList.setLayoutManager(layoutManager);
        // 2.adapter
        adapter = new ReserveAdapter(items, this);
        orderList.setAdapter(adapter);
        return view;
    }
}
