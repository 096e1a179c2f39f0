/*
 * Lists the merchant's delivery orders for a date range, fetched page by page from my_deliveryV2,
 * and opens an order's detail on tap. initViews defaults the range to day one of the current month
 * through today and runs the first query. Each date picked in either dialog updates the year,
 * month and day strings and calls validateDateAndQuery, which rejects bad ranges and otherwise
 * reloads from page 1. Responses pass through handleListResponse to handleOrderList, which
 * replaces the list on page 1 and appends on later pages, while currentPage and totalPage, shared
 * with loadMore, track paging.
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
import com.gd.tcmmerchantclient.entity.TypeListBean.TypeOrderInfo;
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

import rx.functions.Action1;

/**
 * @Description 我的配送界面
 */
public class MyDeliveryActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvMonthStart;
    private TextView tvMonthEnd;
    private LinearLayout llCalenderStart;
    private LinearLayout llCalenderEnd;
    private RecyclerView recyclerView;
    private ImageView ivMonthStart;
    private ImageView ivMonthEnd;
    private TextView tvIncome;
    private TextView tvOrderCount;
    private LinearLayout llNone;
    /**
     * 1-based page last requested; validateDateAndQuery resets it to 1, loadMore increments it,
     * and a failed later page steps it back.
     */
    private int currentPage = 1;
    /**
     * startDate and endDate hold the range as yyyy-MM-dd strings; they are both sent to the server
     * and parsed by validateDateAndQuery.
     */
    private String startDate = "";
    private String endDate = "";
    private String title = "我的配送";

    private IncomeOrderTypeAdapter adapter;
    /**
     * Backing list handed to the adapter; page 1 clears and refills it, and later pages are
     * appended through the adapter.
     */
    private List<TypeOrderInfo> orders = new ArrayList<>();
    /**
     * Page count from the last successful response; loadMore stops requesting once currentPage
     * passes it.
     */
    private int totalPage;
    /**
     * Replaced in initViews by the intent extra; "1" selects the hang-up title, and the value is
     * sent with every request.
     */
    private String isHangUp = "2";


    @Override
    public int getLayoutId() {
        return R.layout.activity_incomeorouttype;
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        llCalenderStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDatePicker(view);
            }
        });
        llCalenderEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndDatePicker(view);
            }
        });
        // Load-more is wired to the RecyclerView here, after initViews has attached the adapter to
        // it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards to the activity method of the same name, which reads the item from the
                // adapter field.
                MyDeliveryActivity.this.onItemClick(adapter, view, position);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, in which case the default title is
        // shown.
        isHangUp = getIntent().getStringExtra("isHangUp");
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        TextView tv_title = findViewById(R.id.tv_title);


        if ("1".equals(isHangUp)) {
            tv_title.setText("挂起订单");
        } else {
            tv_title.setText(title);
        }

        tvMonthStart = findViewById(R.id.tv_monthOrderStart); //开始日期
        tvMonthEnd = findViewById(R.id.tv_monthOrderEnd); //结束日期
        ivMonthStart = findViewById(R.id.iv_monthOrderStart);
        ivMonthEnd = findViewById(R.id.iv_monthOrderEnd);
        tvIncome = findViewById(R.id.tv_typeIncome); //配送费
        tvOrderCount = findViewById(R.id.tv_orderCount); //共多少笔订单
        tvMonthEnd.setVisibility(View.VISIBLE);
        ivMonthStart.setVisibility(View.VISIBLE);
        ivMonthEnd.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerview_incomelist);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        // The adapter is built around the orders list, and setActivity tags it with this screen's
        // name.
        adapter = new IncomeOrderTypeAdapter(0,orders);
        adapter.setActivity("MyDeliveryActivity");
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);
        llNone = findViewById(R.id.ll_none);

        //日期
        llCalenderEnd = findViewById(R.id.ll_calenderEnd);
        llCalenderStart = findViewById(R.id.ll_calenderStart);
        // The start date defaults to day "01" of the current month; Calendar.MONTH is zero-based,
        // so for the third month startMonth briefly holds "2".
        Calendar cal = new GregorianCalendar();
        startYear = "" + cal.get(Calendar.YEAR);
        startMonth = "" + cal.get(Calendar.MONTH);
        // The substrings assume TimeUtils.getToday returns yyyy-MM-dd: year from 0-4, month from
        // 5-7 made zero-based by subtracting 1, and day from 8 on; Integer.valueOf drops a leading
        // zero, so day "05" becomes "5".
        endDate = TimeUtils.getToday();
        endYear = "" + Integer.valueOf(endDate.substring(0, 4).toString().trim());
        endMonth = "" + (Integer.valueOf(endDate.substring(5, 7).toString().trim()) - 1);
        endDay = "" + Integer.valueOf(endDate.substring(8, endDate.length()).toString().trim());

        // TYPE_NULL keeps the date labels from bringing up a keyboard.
        tvMonthStart.setInputType(InputType.TYPE_NULL);
        tvMonthEnd.setInputType(InputType.TYPE_NULL);
        // Back to 1-based and zero-padded: month index 2 gives "3", then "03". From here
        // startMonth, like endMonth below, holds the 1-based two-digit month that the pickers turn
        // back into an index.
        String tempStartMonth = "" + (Integer.valueOf(startMonth) + 1);
        if (tempStartMonth.length() < 2) {//给小于10的月份和日期前面加一个0
            tempStartMonth = "0" + tempStartMonth;
        }
        startMonth = tempStartMonth;
        if (startDay.length() < 2) {
            startDay = "0" + startDay;
        }
        startDate = startYear + "-" + tempStartMonth + "-" + startDay;
        tvMonthStart.setText(startYear + "年" + tempStartMonth + "月" + startDay + "日");

        // Example: day 5 of month index 8 ends as endDay "05" and endMonth "09".
        String tempEndMonth = "" + (Integer.valueOf(endMonth) + 1);
        if (endDay.length() < 2 || tempEndMonth.length() < 2) {//给小于10的月份和日期前面加一个0
            if (endDay.length() < 2) {
                endDay = "0" + endDay;
            }
            if (tempEndMonth.length() < 2) {
                tempEndMonth = "0" + tempEndMonth;
            }
        }
        endMonth = tempEndMonth;

        // The end label starts with a separator because it follows the start label; the first
        // query runs right after this.
        tvMonthEnd.setText("  -  " + endYear + "年" + tempEndMonth + "月" + endDay + "日");
        //初始化数据
        validateDateAndQuery();
    }

    /**
     * 开始时间
     */
    private String startYear;
    /**
     * The start parts are kept between dialog openings, so the picker reopens at the last chosen
     * start date.
     */
    private String startMonth;
    private String startDay = "01";

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker startDatePicker, int startYears, int startMonths, int startDays) {
            // The handler acts only while the picker view is shown; otherwise the callback changes
            // nothing.
            if (startDatePicker.isShown()) {
                startYear = startYears + "";
                String tempStartMonth = String.valueOf(startMonths + 1);
                // A value below two digits sends control into the branch that pads each part on
                // its own: month index 2 and day 7 give "03" and "07", while day 15 of month index
                // 10 skips padding.
                if (startDays >= 10 && tempStartMonth.length() >= 2) {
                    startDay = startDays + "";
                } else {
                    if (startDays < 10) {
                        startDay = "0" + startDays;
                    } else {
                        startDay = startDays + "";
                    }
                    if (tempStartMonth.length() < 2) {
                        tempStartMonth = "0" + tempStartMonth;
                    } else {
                        tempStartMonth = tempStartMonth + "";
                    }
                }

                // The fields and label are updated before validation, so a rejected date stays the
                // current selection and the dialog reopens at it.
                startMonth = tempStartMonth;
                tvMonthStart.setText(startYear + "年" + tempStartMonth + "月" + startDay + "日");
                startDate = startYear + "-" + tempStartMonth + "-" + startDay;
                validateDateAndQuery();
            }
        }
    };
    /**
     * 结束时间
     */
    private String endYear;
    private String endMonth;
    private String endDay;
    private DatePickerDialog.OnDateSetListener onDateSetListenerEnd = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker endDatePicker, int endYears, int endMonths, int endDays) {
            if (endDatePicker.isShown()) {
                endYear = endYears + "";
                String tempEndMonth = String.valueOf(endMonths + 1);
                // Same padding rules as the start listener, writing the end fields and endDate.
                if (endDays >= 10 && tempEndMonth.length() >= 2) {
                    endDay = endDays + "";
                } else {
                    if (endDays < 10) {
                        endDay = "0" + endDays;
                    } else {
                        endDay = endDays + "";
                    }
                    if (tempEndMonth.length() < 2) {
                        tempEndMonth = "0" + tempEndMonth;
                    } else {
                        tempEndMonth = tempEndMonth + "";
                    }
                }
                endMonth = tempEndMonth;
                tvMonthEnd.setText("  -  " + endYear + "年" + tempEndMonth + "月" + endDay + "日");
                endDate = endYear + "-" + tempEndMonth + "-" + endDay;
                validateDateAndQuery();
            }
        }
    };

    private void loadOrders(int page, String beginTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        // Body keys are currentPage, start_delivery_time, end_delivery_time and isHangUp,
        // serialized as a JSON object with Gson.
        map.put("currentPage", page + "");
        map.put("start_delivery_time", beginTime);
        map.put("end_delivery_time", endTime);
        map.put("isHangUp",isHangUp);
        String json = new Gson().toJson(map);
        Network.getObserve().my_deliveryV2(json)
                .compose(switchSchedulers())
                .subscribe(new Action1<TypeListBean>() {
                    @Override
                    public void call(TypeListBean typeListBean) {
                        handleListResponse(typeListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ViewUtils.showToast("服务器连接失败");
                        // A failed later page steps the counter back so the next load-more retries
                        // that page and marks the footer failed; a failed first page only shows
                        // the toast and keeps the current list.
                        if (currentPage > 1) {
                            currentPage--;
                            adapter.loadMoreFail();
                        }
                    }
                });


    }

    private void validateDateAndQuery() {
        // Both dates must parse as yyyy-MM-dd; an end date after today or before the start shows a
        // toast, sends no request and keeps the current list. Equal dates pass, since neither
        // after nor before holds.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date endTime = sdf.parse(endDate);
            Date startTime = sdf.parse(startDate);
            //如果结束日期大于今天
            if (endTime.after(sdf.parse(TimeUtils.getToday()))) {
                ViewUtils.showToast("结束时间不能为大于今天的日期");
                return;
            }
            //如果结束日期小于开始日期
            if (endTime.before(startTime)) {
                ViewUtils.showToast("结束时间不能小于开始时间");
                return;
            }
            // A new range always starts from page 1, so handleOrderList clears the list.
            currentPage = 1;
            loadOrders(currentPage, startDate, endDate);

        } catch (ParseException e) {
            e.printStackTrace();
            ViewUtils.showToast("日期格式不正确");
        }

    }

    private void handleOrderList(TypeListBean typeBeans) {
        // Reached only after handleListResponse's success check, and it then also requires op_flag
        // to equal "success" exactly.
        if (typeBeans.op_flag.equals("success")) {
            // The count and fee labels keep their previous text when the server sends these fields
            // empty.
            if (!TextUtils.isEmpty(typeBeans.rows)) {
                tvOrderCount.setText(typeBeans.rows + "笔订单");
            }
            if (!TextUtils.isEmpty(typeBeans.shipIncome)) {
                tvIncome.setText("配送费: \u00a5" + typeBeans.shipIncome);
            }
            // Integer.parseInt throws NumberFormatException if totalPage is null or not numeric.
            totalPage = Integer.parseInt(typeBeans.totalPage);
            llNone.setVisibility(View.GONE);//没有数据的图标
            // Page 1 replaces the data and shows the empty view when no orders came back; later
            // pages append and end the footer's loading state.
            if (currentPage == 1) {
                orders.clear();
                List<TypeOrderInfo> objs = typeBeans.objs;
                orders.addAll(objs);
                if (orders.size() <= 0) {
                    llNone.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(orders);
            } else {
                adapter.addData(typeBeans.objs);
                adapter.loadMoreComplete();
            }

        } else {
            showShortToast("获取数据失败");

        }
    }

    /**
     * 加载更多
     */
    void loadMore() {
        // Example: with totalPage 3 and currentPage 3, the counter becomes 4, no request is sent
        // and the footer shows the end; it stays at 4 until a new query resets it.
        currentPage++;
        if (currentPage <= totalPage) {
            loadOrders(currentPage, startDate, endDate);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 结束时间点击事件
     */
    void showEndDatePicker(View view) {
        // DatePickerDialog takes a zero-based month, so the 1-based endMonth is reduced by one;
        // Integer.valueOf parses padded strings such as "09" to 9.
        DatePickerDialog endDlg = new DatePickerDialog(MyDeliveryActivity.this, onDateSetListenerEnd, Integer.valueOf(endYear), Integer.valueOf(endMonth) - 1, Integer.valueOf(endDay));
        endDlg.show();
    }

    void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        Intent intent = new Intent(MyDeliveryActivity.this, OrderOrDeliveryDetailActivity.class);
        // The item is read through the adapter field, not the parameter; the detail screen
        // receives the order id as "id" and this screen's name as "type".
        intent.putExtra("id", ((TypeListBean.TypeOrderInfo) adapter.getItem(position)).commonInfo.orderId);
        intent.putExtra("type","MyDeliveryActivity");
        startActivity(intent);
    }

    void handleListResponse(TypeListBean typeListBean) {
        // A failed check leaves the list and the paging state unchanged.
        if (TextDateUtils.isSuccessCode(typeListBean.op_flag, typeListBean.info)) {
            handleOrderList(typeListBean);
        }
    }


    /**
     * 开始时间点击事件
     */
    void showStartDatePicker(View view) {
        // Same month conversion as the end picker, using the stored start fields.
        DatePickerDialog dialog = new DatePickerDialog(MyDeliveryActivity.this, onDateSetListener, Integer.valueOf(startYear), Integer.valueOf(startMonth) - 1, Integer.valueOf(startDay));
        dialog.show();
    }

    /**
     * 标题栏返回键事件
     */
    void onBackClick(View v) {
        finish();
    }
}
