/*
 * Shows the merchant's orders for a day range, with a total amount and an order count, and pages
 * in more rows when the RecyclerView reaches its footer. initViews sets the range from the first
 * of the current month to today and calls checkDateRange, which validates the range and requests
 * page 1. Each date pick goes through the same check. loadOrders posts the range as JSON;
 * onOrdersLoaded gates the reply and showOrders replaces rows on page 1 or appends them on later
 * pages. currentPage and totalPages are shared by loadNextPage, the failure paths and showOrders.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.IncomeOrderTypeAdapter;
import com.gd.tcmmerchantclient.entity.TypeListBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.LoadMoreFooterView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView startMonthText, endMonthText, incomeText, orderCountText;
    private RecyclerView recyclerView;
    private ImageView startMonthIcon, endMonthIcon;
    private LinearLayout emptyLayout, endDateLayout, startDateLayout;
    private IncomeOrderTypeAdapter orderAdapter;
    private int currentPage = 1;
    private int totalPages;
    private String startDate = "";
    private String endDate = "";
    private String title = "我的订单";
    /**
     * Parts of the chosen dates, kept so the pickers reopen on the current choice. After initViews
     * the months are 1-based two-digit strings such as "03", and the show*DatePicker methods
     * subtract 1 from them for DatePicker.
     */
    private String startYear, startMonth, endYear, endMonth;
    private String startDay = "01";
    private String endDay;
    /**
     * The same list instance is given to the adapter; page 1 clears and refills it, and later
     * pages are added through addData.
     */
    private List<TypeListBean.TypeOrderInfo> orders = new ArrayList<>();
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            // Callbacks that arrive while the picker view is not shown are ignored, so only a
            // visible picker changes the range.
            if (datePicker.isShown()) {
                startYear = "" + i;
                String s = String.valueOf(i1 + 1);
                // Pads month and day to two digits. Month index 2 and day 5 give s "03" and
                // startDay "05", so startDate takes the yyyy-MM-dd form that checkDateRange
                // parses.
                if (i2 < 10 || s.length() < 2) {
                    if (i2 < 10) {
                        startDay = "0" + i2;
                    } else {
                        startDay = "" + i2;
                    }
                    if (s.length() < 2) {
                        s = "0" + s;
                    } else {
                        s = "" + s;
                    }
                } else {
                    startDay = "" + i2;
                }
                startMonth = s;
                startMonthText.setText(startYear + "年" + s + "月" + startDay + "日");
                startDate = startYear + "-" + s + "-" + startDay;
                // Each pick reloads page 1 if the range is valid. A rejected pick still leaves the
                // new date in the label and in startDate.
                checkDateRange();
            }
        }
    };

    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            if (datePicker.isShown()) {
                endYear = "" + i;
                String s = String.valueOf(i1 + 1);
                if (i2 < 10 || s.length() < 2) {
                    if (i2 < 10) {
                        endDay = "0" + i2;
                    } else {
                        endDay = "" + i2;
                    }
                    if (s.length() < 2) {
                        s = "0" + s;
                    } else {
                        s = "" + s;
                    }
                } else {
                    endDay = "" + i2;
                }
                endMonth = s;
                // The leading "  -  " makes the end label read as the second half of the range.
                endMonthText.setText("  -  " + endYear + "年" + s + "月" + endDay + "日");
                endDate = endYear + "-" + s + "-" + endDay;
                checkDateRange();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_incomeorouttype;
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(this::goBack);
        startDateLayout.setOnClickListener(this::showStartDatePicker);
        endDateLayout.setOnClickListener(this::showEndDatePicker);
        // The adapter calls loadNextPage when its footer comes into view;
        // disableLoadMoreIfNotFullPage turns this off when the rows don't fill the RecyclerView.
        orderAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        orderAdapter.disableLoadMoreIfNotFullPage();
        orderAdapter.setOnItemClickListener(this::openOrderDetail);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        startMonthText = (TextView) findViewById(R.id.tv_monthOrderStart);
        endMonthText = (TextView) findViewById(R.id.tv_monthOrderEnd);
        startMonthIcon = (ImageView) findViewById(R.id.iv_monthOrderStart);
        endMonthIcon = (ImageView) findViewById(R.id.iv_monthOrderEnd);
        incomeText = (TextView) findViewById(R.id.tv_typeIncome);
        orderCountText = (TextView) findViewById(R.id.tv_orderCount);
        endDateLayout = (LinearLayout) findViewById(R.id.ll_calenderEnd);
        startDateLayout = (LinearLayout) findViewById(R.id.ll_calenderStart);
        endMonthText.setVisibility(View.VISIBLE);
        startMonthIcon.setVisibility(View.VISIBLE);
        endMonthIcon.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_incomelist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new IncomeOrderTypeAdapter(0, orders);
        orderAdapter.setActivity("MyOrderActivity");
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setLoadMoreView(new LoadMoreFooterView());
        emptyLayout = (LinearLayout) findViewById(R.id.ll_none);

        //初始化页面显示的month
        Calendar calendar = new GregorianCalendar();
        startYear = "" + calendar.get(Calendar.YEAR);
        // Calendar months are zero-based here, and endMonth below is made zero-based too; both
        // become 1-based two-digit strings further down.
        startMonth = "" + calendar.get(Calendar.MONTH);
        endDate = TimeUtils.getToday();
        // The substrings assume getToday returns yyyy-MM-dd. A month of "03" and a day of "07"
        // become month 3 - 1 = 2 and day 7, which are padded back to "03" and "07" below.
        endYear = "" + Integer.valueOf(endDate.substring(0, 4).toString().trim());
        endMonth = "" + (Integer.valueOf(endDate.substring(5, 7).toString().trim()) - 1);
        endDay = "" + Integer.valueOf(endDate.substring(8, endDate.length()).toString().trim());

        //设置不可编辑
        startMonthText.setInputType(InputType.TYPE_NULL);
        endMonthText.setInputType(InputType.TYPE_NULL);

        // startDay starts as "01", so the first range begins on the first of the current month,
        // and the padding check leaves it unchanged.
        String start = "" + (Integer.valueOf(startMonth) + 1);
        if (start.length() < 2) {
            start = "0" + start;
        }
        if (startDay.length() < 2) {
            startDay = "0" + startDay;
        }
        startMonth = start;
        startDate = startYear + "-" + start + "-" + startDay;
        startMonthText.setText(startYear + "年" + start + "月" + startDay + "日");

        String end = "" + (Integer.valueOf(endMonth) + 1);
        if (endDay.length() < 2 || end.length() < 2) {
            if (endDay.length() < 2) {
                endDay = "0" + endDay;
            }
            if (end.length() < 2) {
                end = "0" + end;
            }
        }
        endMonth = end;
        endMonthText.setText("  -  " + endYear + "年" + end + "月" + endDay + "日");
        // Starts the first load; initViews makes no request of its own.
        checkDateRange();
    }

    /**
     * The keys here are "startDate"/"endDate". A failure shows a toast; a failed later page is
     * asked again from the footer.
     */
    private void loadOrders(int page, String startDate, String endDate) {
        // The body is this map as JSON with string values; for example, page 2 is sent as
        // currentPage "2".
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        Network.getObserve().my_orderV2(new Gson().toJson(map))
                .compose(switchSchedulers())
                .subscribe(this::onOrdersLoaded, throwable -> {
                    ViewUtils.showToast("服务器连接失败");
                    // Only a failed later page is rolled back; a failed page 1 leaves currentPage
                    // at 1 and keeps the current rows.
                    if (currentPage > 1) {
                        currentPage--;
                        orderAdapter.loadMoreFail();
                    }
                });
    }

    //检查日期范围的有效性
    private void checkDateRange() {
        // Both bounds are inclusive: an end date equal to the start, or equal to today, passes. On
        // a pass the list restarts at page 1; on a rejection nothing is loaded and the previous
        // rows stay.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date end = sdf.parse(endDate);
            Date start = sdf.parse(startDate);
            if (end.after(sdf.parse(TimeUtils.getToday()))) {
                ViewUtils.showToast("结束时间不能为大于今天的日期");
            } else if (end.before(start)) {
                ViewUtils.showToast("结束时间不能小于开始时间");
            } else {
                currentPage = 1;
                loadOrders(currentPage, startDate, endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ViewUtils.showToast("日期格式不正确");
        }
    }

    /**
     * 设置页面总金额和订单笔数
     */
    private void showOrders(TypeListBean response) {
        // rows and totalAmount update their labels only when they are non-empty, so an empty value
        // keeps the previous text.
        if ("success".equals(response.op_flag)) {
            if (!TextUtils.isEmpty(response.rows))
                orderCountText.setText(response.rows + "笔订单");
            if (!TextUtils.isEmpty(response.totalAmount))
                incomeText.setText("商品收入: ¥" + response.totalAmount);
            totalPages = Integer.parseInt(response.totalPage);
            emptyLayout.setVisibility(View.GONE);

            // currentPage is the page just requested, because every caller sets it before
            // loadOrders. Page 1 replaces the rows and shows the empty layout when there are none;
            // later pages append and close the footer's loading state.
            if (currentPage == 1) {
                orders.clear();
                List<TypeListBean.TypeOrderInfo> objs = response.objs;

                orders.addAll(objs);
                if (orders.size() <= 0) emptyLayout.setVisibility(View.VISIBLE);
                orderAdapter.setNewData(orders);
            } else {
                orderAdapter.addData(response.objs);
                orderAdapter.loadMoreComplete();
            }
        } else {
            showShortToast("获取数据失败");
        }
    }

    void loadNextPage() {
        // Advances first, then checks. With totalPages 2 and currentPage 2, the page becomes 3,
        // loadMoreEnd marks the end and no request is sent.
        currentPage++;
        if (currentPage > totalPages) {
            orderAdapter.loadMoreEnd();
        } else {
            loadOrders(currentPage, startDate, endDate);
        }
    }

    void showEndDatePicker(View v) {
        // endMonth holds a 1-based string such as "03", so 3 - 1 = 2 gives the zero-based month
        // DatePicker expects.
        new DatePickerDialog(this, endDateListener, Integer.valueOf(endYear), Integer.valueOf(endMonth) - 1, Integer.valueOf(endDay)).show();
    }

    void openOrderDetail(BaseQuickAdapter ad, View v, int index) {
        // index is the adapter position of the clicked row; its orderId is passed as "id", and
        // "type" names this screen.
        startActivity(new Intent(this, OrderOrDeliveryDetailActivity.class)
                .putExtra("id", ((TypeListBean.TypeOrderInfo) orderAdapter.getItem(index)).commonInfo.orderId)
                .putExtra("type", "MyOrderActivity")
        );
    }

    void onOrdersLoaded(TypeListBean response) {
        // Responses rejected by isSuccessCode leave the rows unchanged; a rejected later page is
        // asked again from the footer. showOrders still checks op_flag itself.
        if (TextDateUtils.isSuccessCode(response.op_flag, response.info)) {
            showOrders(response);
        } else if (currentPage > 1) {
            currentPage--;
            orderAdapter.loadMoreFail();
        }
    }

    void showStartDatePicker(View v) {
        // Same conversion as showEndDatePicker, applied to the start parts.
        new DatePickerDialog(this, startDateListener, Integer.valueOf(startYear), Integer.valueOf(startMonth) - 1, Integer.valueOf(startDay)).show();
    }

    void goBack(View v) {
        finish();
    }
}
