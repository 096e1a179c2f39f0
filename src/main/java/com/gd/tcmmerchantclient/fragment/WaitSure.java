/*
 * Shows the unconfirmed-order groups with pull-to-refresh. fillData fetches the groups, and
 * onOrdersLoaded stops the spinner and passes a successful result to showOrders, which toggles the
 * empty view and builds a new WaitSureOrderAdapter. Failures only stop the spinner. The refresh
 * listener is attached in initEvent, which relies on initView having already set refreshLayout.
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
import com.gd.tcmmerchantclient.adapter.WaitSureOrderAdapter;
import com.gd.tcmmerchantclient.entity.GoodsSure;
import com.gd.tcmmerchantclient.entity.OrderGroup;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;

import java.util.ArrayList;

public class WaitSure extends BaseFragment {

    private RecyclerView recyclerView;
    private WaitSureOrderAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;
    private ArrayList<OrderGroup> groups;

    private void stopRefresh(){
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_waitsure, null);
        emptyView = (TextView) view.findViewById(R.id.tv_none);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_goodssure);
        // The layout manager is set once, so each load only replaces the adapter.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_swipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        return view;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // A swipe calls loadData, which simply repeats fillData.
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    public void fillData() {
        Network.getObserve().unConfirmedOrderList()
                .compose(applySchedulers(""))
                .subscribe(this::onOrdersLoaded, this::onLoadError);
    }

    void loadData(){
        fillData();
    }

    protected void showOrders(GoodsSure goodsSure) {
        groups = goodsSure.getObjs();
        // An empty group list shows the empty view and still installs an adapter over the empty
        // list.
        if (groups.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        adapter = new WaitSureOrderAdapter(0, groups, getActivity());
        recyclerView.setAdapter(adapter);
    }

    void onOrdersLoaded(GoodsSure goodsSure){
        stopRefresh();
        // A rejected op_flag leaves the previous adapter on screen, although the spinner is
        // already stopped.
        if (TextDateUtils.isSuccessCode(goodsSure.getOp_flag(),"")){
            showOrders(goodsSure);
        }
    }

    /**
     * Errors only end the spinner and leave the current list unchanged.
     */
    void onLoadError(Throwable throwable){stopRefresh();}
}
