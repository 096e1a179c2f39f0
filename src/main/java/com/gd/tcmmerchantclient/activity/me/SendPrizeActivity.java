/*
 * Shows a paged cash-flow list for one period and category, both read from the launching Intent,
 * inside the daily settlement layout. initViews reads the extras, sets the header caption and
 * builds the adapter over orderList. fillData posts the filters plus currentPage as JSON and
 * subscribes SendPrizeDataAction and SendPrizeErrorAction to the result. loadMore advances
 * currentPage before each later request, and handleOrderResponse and handleLoadError step it back
 * on failure, so currentPage and orderList are the state these steps share. Tapping a row opens
 * MyAccountActivity with that entry's id and detail type.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.MyAccountActivity;
import com.gd.tcmmerchantclient.adapter.BillAdapter;
import com.gd.tcmmerchantclient.entity.WalletOrder;
import com.gd.tcmmerchantclient.entity.WalletOrderList;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendPrizeActivity extends BaseActivity{
    /**
     * 1-based page of the latest request. loadMore increments it, and the failure paths step it
     * back so that the footer's next request retries the same page.
     */
    private int currentPage=1;

    private RecyclerView recyclerView;
    private BillAdapter adapter;
    private List<WalletOrderList> orderList=new ArrayList<>();
    /**
     * Last page number the server reported, parsed in handleOrderResponse. It is 0 until the first
     * success, so a loadMore before then goes straight to the end state, because currentPage 2 is
     * greater than 0.
     */
    private int totalPage;
    /**
     * These filters are copied from Intent extras in initViews and sent unchanged in every
     * request. getStringExtra returns null for an absent extra, which replaces these empty
     * defaults.
     */
    private String type="";
    private String detailType="";
    private String year="";
    private String month="";
    private String date="";
    private ImageView questionIcon;
    private TextView calendarText;

    private LinearLayout emptyLayout;
    private Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_settlement;
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(SendPrizeClickListener.create(this));
        adapter.setOnLoadMoreListener(SendPrizeLoadMoreListener.create(this), recyclerView);
        // Keeps the load-more footer from triggering when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(SendPrizeActivity.this, MyAccountActivity.class);
                intent.putExtra("order_Id",((WalletOrderList)orderList.get(i)).getId());
                intent.putExtra("detail_type",((WalletOrderList)orderList.get(i)).getDetailType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String showName=getIntent().getStringExtra("showName");
        type=getIntent().getStringExtra("type");
        detailType=getIntent().getStringExtra("detailtype");
        year=getIntent().getStringExtra("year");
        month=getIntent().getStringExtra("month");
        date=getIntent().getStringExtra("date");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);

        questionIcon = (ImageView) findViewById(R.id.iv_qusetion);
        questionIcon.setVisibility(View.GONE);
        calendarText = (TextView) findViewById(R.id.tv_calendar);
        TextView dailyMoneyView = (TextView) findViewById(R.id.tv_dailymoney);
        // This call acts on the same view as questionIcon and runs after the GONE above, so the
        // icon ends up INVISIBLE and still takes its space in the layout.
        findViewById(R.id.iv_qusetion).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_mywallet).setVisibility(View.INVISIBLE);
        ImageView calendarIcon = (ImageView) findViewById(R.id.iv_calender);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_none);
        calendarIcon.setVisibility(View.INVISIBLE);
        // A missing or empty showName leaves the layout's own text in the header.
        if (!TextUtils.isEmpty(showName)) {
            dailyMoneyView.setText(showName);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_billList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BillAdapter(0, orderList, this);
        recyclerView.setAdapter(adapter);
        // The caption depends on type: week shows the year plus the date extra, month shows year
        // and month, and day shows year, month and date. Any other type leaves the caption
        // unchanged.
        if ("week".equals(type)) {
            calendarText.setText(year+"年 "+date);
        }else if ("month".equals(type)){
            calendarText.setText(year+"年"+month+"月");
        }else if ("day".equals(type)){
            calendarText.setText(year+"年"+month+"月"+date+"日");
        }
    }

    @Override
    public void fillData() {
        super.fillData();
        // Every request sends all the filters plus the page as strings, serialised by Gson into
        // one JSON object. For example, currentPage 3 goes out as "3".
        Map params=new HashMap();
        params.put("type",type);
        params.put("year",year);
        params.put("month",month);
        params.put("date",date);
        params.put("detail",detailType);
        params.put("currentPage",currentPage+"");
        String paramsJson=new Gson().toJson(params);
        // The request is composed with BaseActivity's switchSchedulers before subscribing, and
        // both actions are bound to this activity.
        Network.getObserve().statement_cashflowlist(paramsJson)
                .compose(switchSchedulers())
                .subscribe(SendPrizeDataAction.create(this), SendPrizeErrorAction.create(this));
    }

    void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Page 1 replaces the rows and shows the empty view when none come back. Later pages append
     * rows and close the load-more footer. A response whose op_flag is not "success" changes no
     * rows; a refused later page is asked again from the footer.
     */
    void handleOrderResponse(WalletOrder result) {
        if ("success".equals(result.getOp_flag())) {
            // parseInt throws NumberFormatException if totalPage is null or not numeric.
            totalPage=Integer.parseInt(result.getTotalPage());
            // The empty view is hidden on every success, and only an empty first page turns it
            // back on.
            emptyLayout.setVisibility(View.GONE);
            if (currentPage==1 ){
                // Page 1 clears the list first, so a refresh does not duplicate rows.
                orderList.clear();
                List<WalletOrderList> cashFlowList = result.getCashFlowList();
                orderList.addAll(cashFlowList);
                if (orderList.size()<=0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(orderList);
            }else{
                // Later pages leave emptyLayout hidden even when they carry no rows.
                adapter.addData(result.getCashFlowList());
                adapter.loadMoreComplete();
            }
        } else if (currentPage > 1) {
            // Stepping back makes the footer's retry ask for the same page again. Page 1 has no
            // footer load to reset, so it is left alone.
            currentPage--;
            adapter.loadMoreFail();
        }
    }

    void handleLoadError(Throwable error) {
        // Closing the footer here keeps it from staying in its loading state after a failure; a
        // failed later page is asked again from the footer.
        ViewUtils.showToast("服务器连接失败");
        if (currentPage > 1) {
            currentPage--;
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Past the last known page, the footer switches to its end state and no request is sent.
     * currentPage stays advanced in both branches; a failed or refused page steps it back.
     */
    void loadMore(){
        currentPage++;
        // With totalPage 3, the call that moves currentPage from 3 to 4 ends the footer without
        // sending a request.
        if (currentPage>totalPage){
            adapter.loadMoreEnd();
        }else{
            fillData();
        }
    }
}
