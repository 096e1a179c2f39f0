/*
 * Lets the user query delivery subsidy or award log entries by a time range, a phone number, or
 * both, and shows the total amount above a paged list. detailType from the intent picks the texts
 * ("210" selects the subsidy wording, anything else the award wording) and is sent with every
 * query. A search copies the start, end and phone fields into beginTime, endTime and userName;
 * requestLog sends those with currentPage, and loadMore reuses them for later pages. currentPage
 * is the next page to request and only advances after a successful reply, which replaces the list
 * on page 1 or appends to it otherwise.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.CommissionAdapter;
import com.gd.tcmmerchantclient.entity.SubAndAwaBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.TimePickerPopup;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 配送补贴和奖励明细页面
 */
public class SubsidyAndAwardActivity extends BaseActivity {
    private TextView startTimeView;
    private TextView endTimeView;
    private EditText phoneEdit;
    private Button findButton;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView moneyTypeView;
    private TextView moneyView;
    /**
     * Which time field the shared picker writes to: 0 for start, 1 for end, -1 before either is
     * tapped.
     */
    private int pickerTarget = -1;
    private String detailType;
    private ArrayList<SubAndAwaBean.ObjsBean> subAwardList = new ArrayList<>();
    private int currentPage = 1;
    private RecyclerView recyclerView;
    private CommissionAdapter adapter;
    private TextView emptyView;
    private TimePickerPopup timePopup;
    //调用流水
    private String beginTime;
    private String endTime;
    private String userName;
    /**
     * Page count from the last successful reply; loadMore compares currentPage against it.
     */
    private int totalPages;
    private String time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subsidy_award;
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(this::onBackClick);

        startTimeView.setOnClickListener(this::onStartTimeClick);

        endTimeView.setOnClickListener(this::onEndTimeClick);

        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();

        findButton.setOnClickListener(this::onSearchClick);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        detailType = getIntent().getStringExtra("detailType");
        time = getIntent().getStringExtra("time");
        startTimeView = (TextView) findViewById(R.id.tv_starttime);
        endTimeView = (TextView) findViewById(R.id.tv_endtime);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        findButton = (Button) findViewById(R.id.btn_find);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        moneyTypeView = (TextView) findViewById(R.id.tv_moneytype);
        moneyView = (TextView) findViewById(R.id.tv_money);
        recyclerView = (RecyclerView) findViewById(R.id.rv_log);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        if ("210".equals(detailType)) {
            toolbarTitle.setText("配送补贴详情");
            moneyTypeView.setText("总配送补贴");
        } else {
            toolbarTitle.setText("配送奖励详情");
            moneyTypeView.setText("全部达标应得配送奖励");
        }
        //得到tooolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //创建一个回能上拉更多的RecyclerView管理器
        LinearLayoutManager mgr = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);

        // The adapter holds subAwardList, the same list onLogLoaded clears and refills for page 1.
        adapter = new CommissionAdapter(0, subAwardList, detailType);
        recyclerView.setAdapter(adapter);

        //如果是跳转过来的则设置时间并查询
        if (!TextUtils.isEmpty(time)) {
            // time is expected as year-month, the pattern handed to getEndMonthDay: the start
            // becomes the first of that month at midnight, the end comes from TimeUtils, both get
            // ":00" seconds, and the query runs at once.
            beginTime = time + "-01 00:00:00";
            startTimeView.setText(time + "-01 00:00");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            String endMonthDay = TimeUtils.getEndMonthDay(time, sdf);
            endTimeView.setText(endMonthDay);
            endTime = endMonthDay + ":00";
            requestLog();
        }
    }

    /**
     * 时间和联系人的正确性
     */
    private boolean validateInput(String beginTime, String endTime, String userName) {
        if ((TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime))
                && TextUtils.isEmpty(userName)) {
            ViewUtils.showToast("时间和联系人必须填一项");
            return true;
        } else if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date beginDate = sdf.parse(beginTime);
                Date endDate = sdf.parse(endTime);
                if (beginDate.getTime() > endDate.getTime()) {
                    ViewUtils.showToast("开始时间不能大于结束时间");
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(userName) && !(TextDateUtils.isPhone(userName))) {
            ViewUtils.showToast("请输入正确的电话号码");
            return true;
        }
        return false;
    }

    //调用流水的方法
    private void requestLog() {
        // userName stays null for a query started from the intent time, since only onSearchClick
        // assigns it.
        HashMap<String, String> requestMapB = new HashMap<>();
        requestMapB.put("beginTime", beginTime);
        requestMapB.put("endTime", endTime);
        requestMapB.put("userName", userName);
        requestMapB.put("currentPage", currentPage + "");
        requestMapB.put("detailType", detailType);
        Network.getObserve()
                .SubandAwaLog(new Gson().toJson(requestMapB))
                .compose(this.<SubAndAwaBean>applySchedulers(""))
                .subscribe(this::onLogLoaded, this::onLogError);
    }

    //显示时间选择器
    private void showTimePicker() {
        View maskView = new View(SubsidyAndAwardActivity.this);
        ViewCompat.setBackground(maskView,
                new ColorDrawable(0x70000000));
        timePopup = new TimePickerPopup(SubsidyAndAwardActivity.this,
                maskView);
        timePopup.show((FrameLayout) startTimeView.getRootView());
        // The listener reads pickerTarget when called, so the one popup created here serves both
        // fields; getTime writes the end field for any target other than 0, while clearTime does
        // nothing for -1.
        timePopup.setListener(new TimePickerPopup.TimePickerListener() {
            @Override
            public void clearTime() {
                if (pickerTarget == 0) {
                    startTimeView.setText("");
                } else if (pickerTarget == 1) {
                    endTimeView.setText("");
                }
            }

            @Override
            public void getTime(String time) {
                if (pickerTarget == 0) {
                    startTimeView.setText(time);
                } else {
                    endTimeView.setText(time);
                }
            }
        });
    }

    //返回的点击事件
    void onBackClick(View view) {
        onBackPressed();
    }

    //点击开始时间选择
    void onStartTimeClick(View view) {
        // A click that isFastClick reports as too fast is ignored. The popup is created once and
        // reshown afterwards; pickerTarget is set first so its callbacks write the start field.
        if (!NetworkUtils.isFastClick()) {
            pickerTarget = 0;
            if (timePopup == null) {
                showTimePicker();
            } else {
                timePopup.show((FrameLayout) startTimeView.getRootView());
            }
        }
    }
    //点击结束时间选择
    void onEndTimeClick(View view) {
        if (!NetworkUtils.isFastClick()) {
            pickerTarget = 1;
            if (timePopup == null) {
                showTimePicker();
            } else {
                timePopup.show((FrameLayout) startTimeView.getRootView());
            }
        }
    }

    //获取到后台数据，并做相应的界面显示
    void onLogLoaded(SubAndAwaBean result) {
        // Nothing changes on a reply that isSuccessCode rejects, so currentPage stays and the same
        // page is asked for again.
        if (TextDateUtils.isSuccessCode(result.op_flag, result.info)) {
            moneyView.setText("¥" + result.totalMoney);
            totalPages = Integer.parseInt(result.totalPage);
            emptyView.setVisibility(View.GONE);
            // Page 1 replaces the list and shows the empty view when it has no rows; later pages
            // are appended and the adapter's load-more is marked complete.
            if (currentPage == 1) {
                subAwardList.clear();
                subAwardList.addAll(result.objs);
                if (subAwardList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(subAwardList);
            } else {
                adapter.addData(result.objs);
                adapter.loadMoreComplete();
            }
            // Advancing only here keeps currentPage as the next page to fetch.
            currentPage++;
        }
    }

    void onLogError(Throwable throwable) {
        // Only the load-more state changes on a network error; currentPage is left as it was.
        adapter.loadMoreFail();
    }

    void onSearchClick(View view) {
        beginTime = startTimeView.getText().toString().trim();
        endTime = endTimeView.getText().toString().trim();
        userName = phoneEdit.getText().toString().trim();
        // validateInput returns true to reject, so the empty branch leaves the query unsent.
        if (validateInput(beginTime, endTime, userName)) {
        } else {
            // A new search restarts at page 1. Without a start time both times are sent empty,
            // which validation allows only when a phone was given; otherwise ":00" is appended to
            // the yyyy-MM-dd HH:mm text from the picker to add seconds.
            currentPage = 1;
            if (TextUtils.isEmpty(beginTime)) {
                beginTime = "";
                endTime = "";
            } else {
                beginTime += ":00";
                endTime += ":00";
            }
            requestLog();
        }
    }

    void loadMore() {
        // Loading stops once currentPage, the next page to request, passes totalPages.
        if (currentPage > totalPages) {
            // Example: with totalPages 3, the reply for page 3 raises currentPage to 4, so the
            // next call ends loading instead of requesting.
            adapter.loadMoreEnd();
        } else {
            requestLog();
        }
    }

    @Override
    public void fillData() {
        super.fillData();
    }
}
