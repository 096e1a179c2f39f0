/*
 * Lists subsidy records page by page, filtered by a time range, a phone number or both. initViews
 * fills a default range from the first minute of the current month to now and requests page 1 at
 * once. The search button validates the fields, resets to page 1 and requests again, and scrolling
 * to the end asks loadMore for the next page. Each request sends beginTime, endTime, userName and
 * currentPage as JSON, and onDataLoaded replaces the list for page 1 and appends for later pages.
 * One time picker popup serves both time fields, and selectedTimeIndex tells it which field to
 * fill.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.content.Intent;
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
import com.gd.tcmmerchantclient.adapter.DistributionAdapter;
import com.gd.tcmmerchantclient.entity.SendSubsidy;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.TimePickerPopup;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * 配送补贴奖励明细
 */
public class DistributionDetailActivity extends BaseActivity {
    private TextView startTimeView;
    private TextView endTimeView;
    private EditText phoneEdit;
    private Button findButton;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextView moneyView;
    private RecyclerView recyclerView;

    private TimePickerPopup popupWindow;
    private TextView noDataView;
    private DistributionAdapter adapter;
    /**
     * Which time field the shared picker writes to: -1 before any choice, 0 for the start field, 1
     * for the end field.
     */
    private int selectedTimeIndex = -1;
    /**
     * Backing list handed to the adapter; page-1 results replace its content in place.
     */
    private List<SendSubsidy.ObjsBean> subsidyList = new ArrayList<>();
    /**
     * Page to request; loadMore raises it before requesting and onLoadError steps it back after a
     * failed later page.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; zero until the first one arrives.
     */
    private int totalPage;
    /**
     * Values actually sent, kept apart from the text fields because the times get ":00" seconds
     * appended before sending.
     */
    private String beginTime, endTime, month, userName;
    private TextView exampleView;

    /**
     * Returns true when the input is rejected, after showing a toast, and false to let the search
     * go on. Either a full time range or a phone number is required, so a start time with an empty
     * end time and no phone is rejected. Times are parsed as "yyyy-MM-dd HH:mm", the pattern shown
     * in the fields, which is why this runs before seconds are appended.
     */
    private boolean validateInput(String beginTime, String endTime, String userName) {
        if ((TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) && TextUtils.isEmpty(userName)) {
            ViewUtils.showToast("时间和联系人必须填一项");
            return true;
        }
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                long begin = sdf.parse(beginTime).getTime();
                long end = sdf.parse(endTime).getTime();
                // Equal start and end times pass; only a start later than the end is refused.
                if (begin > end) {
                    ViewUtils.showToast("开始时间不能大于结束时间");
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A phone number, when given, must pass TextDateUtils.isPhone even if a valid time range
        // is also present.
        if (!TextUtils.isEmpty(userName) && !TextDateUtils.isPhone(userName)) {
            ViewUtils.showToast("请输入正确的电话号码");
            return true;
        }
        return false;
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userName", userName);
        params.put("currentPage", "" + currentPage);
        // Every value goes as a string in one JSON object, the page number included.
        String request = new Gson().toJson(params);
        Network.getObserve().SendSubsidy(request)
                .compose(applySchedulers(""))
                .subscribe(this::onDataLoaded, this::onLoadError);
    }

    private void showTimePicker() {
        // A partly transparent black view is handed to the popup along with the activity.
        View timeBg = new View(this);
        ColorDrawable color = new ColorDrawable(0x70000000);
        ViewCompat.setBackground(timeBg, color);
        popupWindow = new TimePickerPopup(DistributionDetailActivity.this, timeBg);
        popupWindow.show((FrameLayout) startTimeView.getRootView());
        // The listener is attached once, when the popup is first built, and reads
        // selectedTimeIndex at each callback, so later openings of the same popup still fill
        // whichever field was tapped last.
        popupWindow.setListener(new TimePickerPopup.TimePickerListener() {
            @Override
            public void getTime(String time) {
                if (selectedTimeIndex == 0) {
                    startTimeView.setText(time);
                } else {
                    endTimeView.setText(time);
                }
            }

            @Override
            public void clearTime() {
                if (selectedTimeIndex == 0) {
                    startTimeView.setText("");
                } else if (selectedTimeIndex == 1) {
                    endTimeView.setText("");
                }
            }
        });
    }

    /**
     * The page is raised before it is checked. With totalPage 2, after page 1 one scroll requests
     * page 2; the next raises currentPage to 3, which exceeds 2, so the adapter is told no more
     * data remains and no request is made.
     */
    void loadMore() {
        currentPage++;
        if (currentPage > totalPage) {
            adapter.loadMoreEnd();
        } else {
            requestData();
        }
    }

    void openExample(View view) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("activityTitle", "订单计算示例");
        intent.putExtra("advertUrl", "https://merchant-static.example/app/business/ordercount/index.html");
        startActivity(intent);
    }

    void onDataLoaded(SendSubsidy subsidy) {
        // A response that fails the success check changes nothing on screen, not even the
        // load-more state.
        if (TextDateUtils.isSuccessCode(subsidy.op_flag, subsidy.info)) {
            totalPage = Integer.parseInt(subsidy.totalPage);
            noDataView.setVisibility(View.GONE);
            // Page 1 comes from the first load or a new search, so it replaces the list and shows
            // the no-data text when empty; later pages are appended and end the load-more spinner.
            if (currentPage == 1) {
                subsidyList.clear();
                subsidyList.addAll(subsidy.objs);
                if (subsidyList.size() <= 0) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(subsidyList);
            } else {
                adapter.addData(subsidy.objs);
                adapter.loadMoreComplete();
            }
        }
    }

    void onLoadError(Throwable e) {
        // A failed load-more request steps currentPage back so the same page is requested again,
        // and stops the load-more spinner.
        if (currentPage > 1) {
            currentPage--;
        }
        adapter.loadMoreComplete();
    }

    void onEndTimeClick(View view) {
        if (!NetworkUtils.isFastClick()) {
            // The index is set before the picker opens, so its callbacks target the end field.
            selectedTimeIndex = 1;
            if (popupWindow == null) {
                showTimePicker();
            } else {
                popupWindow.show((FrameLayout) endTimeView.getRootView());
            }
        }
    }

    void onStartTimeClick(View view) {
        if (!NetworkUtils.isFastClick()) {
            // Index 0 sends the picker's result to the start field.
            selectedTimeIndex = 0;
            if (popupWindow == null) {
                showTimePicker();
            } else {
                popupWindow.show((FrameLayout) startTimeView.getRootView());
            }
        }
    }

    void onFindClick(View view) {
        // Field text is read fresh on each search and stored in the fields that requestData sends.
        beginTime = startTimeView.getText().toString().trim();
        endTime = endTimeView.getText().toString().trim();
        userName = phoneEdit.getText().toString().trim();

        // Only a new search resets to page 1. When either time is missing, both times are blanked
        // so a phone-only search sends no range. Otherwise seconds are appended, so "... 00:00" is
        // sent as "... 00:00:00".
        if (!validateInput(beginTime, endTime, userName)) {
            currentPage = 1;
            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                beginTime = "";
                endTime = "";
            } else {
                beginTime = beginTime + ":00";
                endTime = endTime + ":00";
            }
            requestData();
        }
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void fillData() {
        super.fillData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subsidy_award;
    }

    @Override
    protected void initEvents() {
        // These handlers use views and the adapter created in initViews, so they rely on it having
        // run first.
        toolbar.setNavigationOnClickListener(this::onBackClick);
        startTimeView.setOnClickListener(this::onStartTimeClick);
        endTimeView.setOnClickListener(this::onEndTimeClick);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        findButton.setOnClickListener(this::onFindClick);
        exampleView.setOnClickListener(this::openExample);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        startTimeView = (TextView) findViewById(R.id.tv_starttime);
        endTimeView = (TextView) findViewById(R.id.tv_endtime);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        findButton = (Button) findViewById(R.id.btn_find);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        moneyView = (TextView) findViewById(R.id.tv_money);

        recyclerView = (RecyclerView) findViewById(R.id.rv_log);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        exampleView = (TextView) findViewById(R.id.tv_example);
        // The example link is shown and the money row hidden on this screen.
        exampleView.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_money).setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("订单入账明细");

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The adapter is given subsidyList itself, the same list onDataLoaded refills for page 1.
        adapter = new DistributionAdapter(0, subsidyList);
        recyclerView.setAdapter(adapter);

        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1. Single digits are padded, so month 3 becomes
        // "03" and the start field reads the year followed by "-03-01 00:00".
        int monthNum = calendar.get(Calendar.MONTH) + 1;
        if (monthNum < 10) {
            month = "0" + String.valueOf(monthNum);
        } else {
            month = String.valueOf(monthNum);
        }
        String startTime = year + "-" + month;
        startTimeView.setText(startTime + "-01 00:00");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The end time defaults to the current minute, in the same pattern the validator parses.
        endTime = sdf.format(System.currentTimeMillis());
        endTimeView.setText(endTime);
        // The first request does not go through onFindClick, so seconds are appended here
        // directly.
        beginTime = startTimeView.getText().toString().trim();
        beginTime = beginTime + ":00";
        endTime = endTimeView.getText().toString().trim();
        endTime = endTime + ":00";
        userName = phoneEdit.getText().toString().trim();
        // currentPage is still 1 here, so onDataLoaded takes the replace path.
        requestData();
    }
}
