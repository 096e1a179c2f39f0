/*
 * Shows a paged list of wallet cash-flow rows for one period passed in by intent extras, with a
 * header naming that period. initViews reads the extras and wires the XListView to a WalletAdapter
 * over a shared list, and initEvents then starts the first load. Pull-to-refresh resets
 * currentPage to 1 and reloads, while load-more advances currentPage as long as it is below
 * totalPage. Every request goes through loadOrders, which fetches on an io thread and updates the
 * list and paging state on the main thread, rolling currentPage back when a load-more fails.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.WalletAdapter;
import com.gd.tcmmerchantclient.entity.WalletOrder;
import com.gd.tcmmerchantclient.entity.WalletOrderList;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RunningWaterActivity extends BaseActivity implements XListView.XListViewListener {

    private String title = "";
    private String type = "";
    private String detailType = "";
    private String year = "";
    private String month = "";
    private String date = "";
    /**
     * 1-based page sent with each request; totalPage is the server's page count, 0 until a
     * successful reply carries one.
     */
    private int  currentPage = 1;
    private int  totalPage = 0;

    private XListView listView;
    private WalletAdapter adapter;
    private ArrayList<WalletOrderList> walletOrderLists;
    private TextView waterTimeView;
    private LinearLayout emptyView;

    /**
     * Ends both the pull-refresh and load-more indicators; called after every reply, error or end
     * of data so the list does not stay in a loading state.
     */
    private void stopListRefresh(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * status decides whether rows replace the list (REFRESH) or are appended (LOADMORE); all
     * filter fields and currentPage are serialized into one JSON string for the walletorder call.
     */
    private void loadOrders(final LoadStatus status){
        HashMap<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("year",year);
        map.put("month",month);
        map.put("date",date);
        map.put("detail",detailType);
        map.put("currentPage",currentPage+"");
        Network.getObserve().walletorder(new Gson().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletOrder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RunningWaterActivity.this,"网络访问失败",Toast.LENGTH_SHORT).show();
                        if (status == LoadStatus.LOADMORE){
                            // Undoing the increment made in onLoadMore means the next load-more
                            // asks for the same page again.
                            currentPage -= 1;
                        }
                        stopListRefresh();
                    }

                    @Override
                    public void onNext(WalletOrder walletOrder) {
                        if ("success".equals(walletOrder.getOp_flag())){
                            if (!TextDateUtils.isBlank(walletOrder.getTotalPage())){
                                totalPage = Integer.parseInt(walletOrder.getTotalPage());
                                emptyView.setVisibility(View.GONE);
                            }

                            if (status == LoadStatus.REFRESH){
                                walletOrderLists.clear();
                                // A refresh reporting totalPage "0" shows the empty view and hides
                                // dividers; any other refresh restores 1-pixel dividers.
                                if (!TextDateUtils.isBlank(walletOrder.getTotalPage()) && "0".equals(walletOrder.getTotalPage())){
                                        emptyView.setVisibility(View.VISIBLE);
                                        listView.setDividerHeight(0);
                                }else {
                                    listView.setDividerHeight(1);
                                }
                            }

                            ArrayList<WalletOrderList> list = walletOrder.getCashFlowList();
                            walletOrderLists.addAll(list);
                            adapter.notifyDataSetChanged();

                            // A page with fewer than 16 rows is treated as the last one, so the
                            // footer is hidden; for example rows "10" hides it while rows "16"
                            // keeps it.
                            if (!TextDateUtils.isBlank(walletOrder.getRows()) && Integer.parseInt(walletOrder.getRows())<16){
                                listView.setFootViewGone();
                            }

                        }else {
                            // Old rows are kept when op_flag is not "success"; a toast is shown
                            // and a failed load-more page is requested again next time.
                            Toast.makeText(RunningWaterActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
                            if (status == LoadStatus.LOADMORE){
                                currentPage -= 1;
                            }
                        }
                        stopListRefresh();
                    }
                });


    }

    private Toolbar toolbar;

    void goBack(View view){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_running_water;
    }

    @Override
    protected void initEvents() {
        // Needs initViews to have run first, since toolbar and the list are assigned there.
        loadOrders(LoadStatus.REFRESH);

        toolbar.setNavigationOnClickListener(this::goBack);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        detailType = getIntent().getStringExtra("detailtype");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        date = getIntent().getStringExtra("date");


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);

        ((TextView)findViewById(R.id.tv_title)).setText(title);

        emptyView = (LinearLayout) findViewById(R.id.ll_none);

        waterTimeView = (TextView) findViewById(R.id.tv_water_time);

        listView = (XListView) findViewById(R.id.list_type);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);

        adapter = new WalletAdapter(this);
        walletOrderLists = new ArrayList<>();
        adapter.setList(walletOrderLists);
        listView.setAdapter(adapter);

        // Header text depends on type: week shows the year then date, month shows year-month, day
        // shows year-month-date; any other type leaves the header unset.
        if ("week".equals(type)){
            waterTimeView.setText(year+"年 "+date);
        }else if ("month".equals(type)){
            waterTimeView.setText(year+"-"+month);
        }else if ("day".equals(type)){
            waterTimeView.setText(year+"-"+month+"-"+date);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with currentPage 2 and totalPage 3, page 3 is requested; on the next call 3 < 3
        // fails and only a toast is shown.
        if (currentPage < totalPage){
            currentPage += 1;
            loadOrders(LoadStatus.LOADMORE);
        }else {
            Toast.makeText(this,"没有更多数据了",Toast.LENGTH_SHORT).show();
            stopListRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 pairs with REFRESH clearing the list, so the first page replaces the
        // old rows.
        currentPage = 1;
        loadOrders(LoadStatus.REFRESH);
    }


}
