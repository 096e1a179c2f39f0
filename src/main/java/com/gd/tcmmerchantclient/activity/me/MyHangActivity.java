/*
 * Lists the merchant's delivery orders page by page for a date range, in hang-up mode or delivery
 * mode depending on the launching intent. initViews wires the date fields, the list and its
 * adapter, then loads page 1 for the last 30 days. The query button, the swipe layout and the
 * list's load-more footer all go through loadOrders. loadOrders posts the filter as JSON on an IO
 * thread and delivers the reply on the main thread, where handleResponse replaces or appends rows
 * in the list the adapter shares. currentPage and totalPages are the shared paging state: callers
 * set or advance currentPage before loading, and a failed load-more steps it back.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.MyDeliveryOrderAdapter;
import com.gd.tcmmerchantclient.dialog.PredictDeliveryDialog;
import com.gd.tcmmerchantclient.entity.MyDeliveryOrder;
import com.gd.tcmmerchantclient.entity.MydeliveryResponse;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class MyHangActivity extends BaseActivity implements XListView.XListViewListener {
    private EditText startDateEdit, endDateEdit;
    private TextView queryButton;
    private XListView listView;
    private MyDeliveryOrderAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews; handleResponse changes it in place and then
     * only notifies the adapter.
     */
    private List<MyDeliveryOrder> orders;
    /**
     * totalPages comes from each response and bounds onLoadMore; currentPage is 1-based and is the
     * page last requested.
     */
    private int totalPages;
    private int currentPage = 1;
    /**
     * The filter used by load-more and refresh. It is copied from the date fields each time the
     * query button is pressed, even if validation then rejects it, so dates picked but not queried
     * don't affect paging.
     */
    private String startDate = "";
    private String endDate = "";
    private ProgressDialog progressDialog;
    /**
     * Sent as the isHangUp filter; initViews overwrites it from the intent, where "1" selects
     * hang-up mode.
     */
    private String isHangUp = "2";
    private SwipeRefreshLayout refreshLayout;
    private TextView moneyText;
    private LinearLayout hintLayout;
    private ImageView dialogButton;

    /**
     * Requests one page with the given dates and the current isHangUp value. The map is serialized
     * with Gson, so page 2 goes out as the string "2". load_status decides whether the result
     * replaces the list (REFRESH) or extends it (LOADMORE).
     */
    private void loadOrders(int page, String startDate, String endDate, final LoadStatus load_status) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("start_delivery_time", startDate);
        map.put("end_delivery_time", endDate);
        map.put("isHangUp", isHangUp);
        Network.getObserve()
                .my_delivery(new Gson().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MydeliveryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Undoes the increment made in onLoadMore, so the next load-more asks for
                        // the same page again; a failed refresh leaves the rows as they were.
                        if (load_status == LoadStatus.LOADMORE)
                            currentPage--;
                        // Refresh and load-more requests run without the dialog, so it is
                        // dismissed only if it is still showing.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(MyHangActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MydeliveryResponse mydeliveryResponse) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // totalPages is parsed here, before handleResponse checks op_flag, so it
                        // is updated even from a reply that handleResponse then rejects.
                        totalPages = Integer.parseInt(mydeliveryResponse.getTotalPage());
                        // The amount label is filled only outside hang-up mode and only when
                        // shipMoney is non-empty; the hint layout is hidden in both modes.
                        if (!TextUtils.isEmpty(mydeliveryResponse.shipMoney)){
                            if (isHangUp.equals("1")){
                                hintLayout.setVisibility(View.GONE);
                            }else {
                                hintLayout.setVisibility(View.GONE);
                                moneyText.setText("¥" + mydeliveryResponse.shipMoney);
                            }
                        }
                        handleResponse(mydeliveryResponse, load_status);
                        hideLoading();
                    }
                });
    }

    /**
     * On success, REFRESH clears and refills the shared list and LOADMORE appends to it, so a
     * first page of 10 rows followed by a second of 10 leaves 20 rows. Any other op_flag only
     * shows a toast and leaves the rows unchanged.
     */
    private void handleResponse(MydeliveryResponse response, LoadStatus load_status) {
        if (response.getOp_flag().equals("success")) {
            totalPages = Integer.parseInt(response.getTotalPage());
            if (load_status == LoadStatus.LOADMORE) {
                orders.addAll(response.getObjs());
            } else {
                orders.clear();
                orders.addAll(response.getObjs());
            }
            adapter.notifyDataSetChanged();
        } else {
            showShortToast("获取数据失败");
        }
    }


    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            // DatePicker months are zero-based, so month index 0 is written as 1; neither month
            // nor day is zero-padded.
            startDateEdit.setText(i + "-" + (i1 + 1) + "-" + i2);
        }
    };

    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            endDateEdit.setText(i + "-" + (i1 + 1) + "-" + i2);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initEvents() {
        dialogButton.setOnClickListener(this::showHangDialog);
        moneyText.setOnClickListener(view -> { });
        // Pull-down refresh comes from the SwipeRefreshLayout, because pull refresh on the
        // XListView is turned off in initViews.
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The launching intent must carry an "isHangUp" string, because a missing extra gives null
        // and equals would throw. "1" selects hang-up mode and any other value selects delivery
        // mode.
        isHangUp = getIntent().getStringExtra("isHangUp");
        hintLayout = (LinearLayout) findViewById(R.id.ll_fuck);
        if (isHangUp.equals("1")){
            initToolbar("挂起订单");
            hintLayout.setVisibility(View.GONE);
        }else{
            initToolbar("我的配送");
        }
        startDateEdit = (EditText) findViewById(R.id.start_date);
        endDateEdit = (EditText) findViewById(R.id.end_date);
        //设置不能编辑
        startDateEdit.setInputType(InputType.TYPE_NULL);
        endDateEdit.setInputType(InputType.TYPE_NULL);

        // Default range is the 30 days ending today, as TimeUtils date strings that the query
        // button later parses as yyyy-MM-dd.
        endDate = TimeUtils.getToday();
        startDate = TimeUtils.getDateAddDay(TimeUtils.getToday(), -30);

        startDateEdit.setText(startDate);
        endDateEdit.setText(endDate);


        queryButton = (TextView) findViewById(R.id.query_btn);
        TextView tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_swipe);
        moneyText = (TextView) findViewById(R.id.tv_money);
        dialogButton = (ImageView) findViewById(R.id.iv_dialog);
        // Plain 8dp view in the divider colour, added as the list header to space the first row
        // from the date bar.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(8.0F)));
        header.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_222_f0f0f0));

        listView = (XListView) findViewById(R.id.list_my_order);
        listView.addHeaderView(header);
        listView.setEmptyView(tv_nodata);
        // The XListView only pages at the bottom; onLoadMore is its callback.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);


        adapter = new MyDeliveryOrderAdapter(this);
        orders = new ArrayList<>();
        adapter.setList(orders);
        listView.setAdapter(adapter);

        startDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the date already in the field.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(MyHangActivity.this, startDateListener, mYear, mMonth, mDay).show();
            }
        });

        endDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(MyHangActivity.this, endDateListener, mYear, mMonth, mDay).show();
            }
        });

        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDate = startDateEdit.getText().toString();
                endDate = endDateEdit.getText().toString();

                // Rejects an end date after today or before the start; equal dates pass. A valid
                // query resets to page 1 behind a new progress dialog, which the load's callbacks
                // dismiss.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date end = sdf.parse(endDate);
                    Date start = sdf.parse(startDate);
                    if (end.after(sdf.parse(TimeUtils.getToday()))) {
                        ViewUtils.showToast("结束时间不能为大于今天的日期");
                    } else if (end.before(start)) {
                        ViewUtils.showToast("结束时间不能小于开始时间");
                    } else {
                        progressDialog = new ProgressDialog(MyHangActivity.this);
                        progressDialog.setMessage("正在加载……");
                        progressDialog.show();
                        currentPage = 1;
                        loadOrders(currentPage, startDate, endDate, LoadStatus.REFRESH);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ViewUtils.showToast("日期格式不正确");
                }
            }
        });

        // Start-up load of page 1 for the default range, shown behind a progress dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载……");
        progressDialog.show();
        loadOrders(currentPage, startDate, endDate, LoadStatus.REFRESH);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onLoadMore() {
        // Advances first, then checks. With totalPages 3 and currentPage 3, the page becomes 4,
        // the footer shows no-more and no request is sent.
        currentPage++;
        if (currentPage > totalPages) {
            listView.setFootState(XListView.STATE_NO_MORE);
        } else {
            loadOrders(currentPage, startDate, endDate, LoadStatus.LOADMORE);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so that handleResponse replaces the rows; refresh below does the same
        // for the swipe gesture.
        currentPage = 1;
        loadOrders(currentPage, startDate, endDate, LoadStatus.REFRESH);
    }

    /**
     * Runs after every reply and every error to stop the XListView header and footer indicators
     * and the swipe spinner, whichever of them started the load.
     */
    private void hideLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    void refresh() {
        currentPage = 1;
        loadOrders(currentPage, startDate, endDate, LoadStatus.REFRESH);
    }

    void showHangDialog(View v) {
        new PredictDeliveryDialog(this).show();
    }
}
