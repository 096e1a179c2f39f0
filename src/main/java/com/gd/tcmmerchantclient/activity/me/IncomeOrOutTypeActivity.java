/*
 * Lists the orders behind one income or expense category for a chosen week, month or day, loaded
 * page by page. initViews reads the filters and title from the Intent and builds the adapter over
 * orderList. initEvents must run after it, since it writes the date label and attaches listeners
 * to that adapter. fillData posts the filters and currentPage as JSON; onListLoaded replaces the
 * rows for page 1 and appends them for later pages. Tapping a row opens IncomeOrOutDetailActivity
 * with that row's summary and the same detail type.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.IncomeOrderTypeAdapter;
import com.gd.tcmmerchantclient.entity.TypeListBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.LoadMoreFooterView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IncomeOrOutTypeActivity extends BaseActivity {

    private Toolbar toolbar;
    private LinearLayout emptyView;
    private TextView dateRangeView, totalAmountView, sendOrderView, orderCountView;
    private RecyclerView recyclerView;
    private IncomeOrderTypeAdapter orderAdapter;
    /**
     * Backing list given to the adapter; onItemClick indexes it by adapter position, so it must
     * hold the same rows in the same order.
     */
    private List<TypeListBean.TypeOrderInfo> orderList = new ArrayList<>();
    private String titleName;
    private String queryType = "", detailType = "";
    private String queryYear = "", queryMonth = "", queryDay = "";
    /**
     * Page to request, starting at 1; it is raised before a load-more request and lowered again
     * when that request fails, so a retry asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; 0 until one arrives.
     */
    private int totalPages;

    static void onListLoadError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    /**
     * Example: with totalPages 3, currentPage 2 becomes 3, which is not above 3, so page 3 is
     * fetched; from 3 it becomes 4 and the footer is told there is no more data.
     */
    void loadNextPage() {
        currentPage++;
        if (currentPage > totalPages) {
            orderAdapter.loadMoreEnd();
        } else {
            fillData();
        }
    }

    void onBackClicked(View view) {
        finish();
    }

    /**
     * The detail screen uses the type and title it gets here to pick its endpoint and labels.
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, IncomeOrOutDetailActivity.class);
        intent.putExtra("detailtype", detailType);
        intent.putExtra("showName", titleName);
        intent.putExtra("typeOrderInfo", orderList.get(position));
        startActivity(intent);
    }

    void onListLoaded(TypeListBean listInfo) {
        if (TextDateUtils.isSuccessCode(listInfo.op_flag, listInfo.info)) {
            // totalPage must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            totalPages = Integer.parseInt(listInfo.totalPage);
            emptyView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(listInfo.totalAmount)) {
                // Type "108" gets a delivery-fee label and a delivered-orders caption; other types
                // use the screen title and a received-orders caption. An empty totalAmount leaves
                // both unchanged.
                if ("108".equals(detailType)) {
                    totalAmountView.setText("配送费: \u00A5" + listInfo.totalAmount);
                    sendOrderView.setText("已配送订单");
                } else {
                    totalAmountView.setText(titleName + ": \u00A5" + listInfo.totalAmount);
                    sendOrderView.setText("已收货订单");
                }

            }
            if (!TextUtils.isEmpty(listInfo.rows)) {
                orderCountView.setText(listInfo.rows + "\u7B14\u8ba2\u5355");
            }
            // Page 1 replaces the list and shows the empty view only when no orders come back;
            // later pages are appended and close the load-more footer.
            if (currentPage == 1) {
                orderList.clear();
                List<TypeListBean.TypeOrderInfo> monthOrderInfos = listInfo.objs;
                orderList.addAll(monthOrderInfos);
                if (orderList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                orderAdapter.setNewData(orderList);
            } else {
                orderAdapter.addData(listInfo.objs);
                orderAdapter.loadMoreComplete();
            }
        } else if (currentPage > 1) {
            currentPage--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * The page goes as a string, e.g. currentPage 2 gives "currentPage":"2". The error handler
     * repeats the rollback used for rejected responses, so network failures and rejections leave
     * the counter alike.
     */
    public void fillData() {
        super.fillData();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", queryType);
        params.put("year", queryYear);
        params.put("month", queryMonth);
        params.put("date", queryDay);
        params.put("detail", detailType);
        params.put("currentPage", currentPage + "");
        Network.getObserve()
                .statement_bill_amountlist(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(this::onListLoaded, e -> {
                    onListLoadError(e);
                    if (currentPage > 1) {
                        currentPage--;
                        orderAdapter.loadMoreFail();
                    }
                });

    }

    public int getLayoutId() {
        return R.layout.activity_incomeorouttype;
    }

    /**
     * By queryType: "week" shows the year then the date extra, "month" the year and month, "day"
     * year, month and day, each with its unit character; any other type leaves the label as it
     * was.
     */
    protected void initEvents() {
        if ("week".equals(queryType)) {
            dateRangeView.setText(queryYear + "\u5E74" + queryDay);
        } else if ("month".equals(queryType)) {
            dateRangeView.setText(queryYear + "\u5E74" + queryMonth + "\u6708");
        } else if ("day".equals(queryType)) {
            dateRangeView.setText(queryYear + "\u5E74" + queryMonth + "\u6708" + queryDay + "\u65E5");
        }
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        orderAdapter.setOnItemClickListener(this::onItemClick);

        //上拉加载更多
        orderAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        orderAdapter.disableLoadMoreIfNotFullPage();
    }

    protected void initViews(Bundle savedInstanceState) {
        titleName = getIntent().getStringExtra("showName");
        detailType = getIntent().getStringExtra("detailtype");
        queryType = getIntent().getStringExtra("type");
        queryYear = getIntent().getStringExtra("year");
        queryMonth = getIntent().getStringExtra("month");
        queryDay = getIntent().getStringExtra("date");
        toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);

        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(titleName);

        emptyView = findViewById(R.id.ll_none);
        dateRangeView = findViewById(R.id.tv_monthOrderStart);
        totalAmountView = findViewById(R.id.tv_typeIncome);
        sendOrderView = findViewById(R.id.tv_isSendOrder);
        orderCountView = findViewById(R.id.tv_orderCount);

        // Forced visible whatever the layout says; their text only arrives with a successful
        // response.
        totalAmountView.setVisibility(View.VISIBLE);
        sendOrderView.setVisibility(View.VISIBLE);
        orderCountView.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerview_incomelist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over orderList itself and then given detailType through setType.
        orderAdapter = new IncomeOrderTypeAdapter(0, orderList);

        //上拉加载更多样式
        orderAdapter.setLoadMoreView(new LoadMoreFooterView());
        orderAdapter.setType(detailType);
        recyclerView.setAdapter(orderAdapter);
    }
}
