/*
 * Shows a merchant's reconciliation statement for one day, week or month, and routes taps on its
 * income and deduction entries to detail screens. fillData first loads the selectable time ranges,
 * seeds the selection with the current period for the active type, then requests the statement.
 * Later, the pickers and the type popup change the selection and request again through
 * getThisTimeData or fillData. Both request paths deliver their response to showStatement, which
 * writes the date label, totals and both grids. Two date sources are shared across the methods:
 * year, month and date from the launching intent pin the screen to one day and disable the
 * pickers, while year2, month2 and day hold the picked period and are used whenever any intent
 * value is blank.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.MyWalletActivity;
import com.gd.tcmmerchantclient.activity.account.RunningWaterActivity;
import com.gd.tcmmerchantclient.adapter.DeductIncomeAdapter;
import com.gd.tcmmerchantclient.adapter.IncomeAdapter;
import com.gd.tcmmerchantclient.dialog.DayTimeDialog;
import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;
import com.gd.tcmmerchantclient.dialog.WeekTimePickerDialog;
import com.gd.tcmmerchantclient.entity.ChoseTimeBean;
import com.gd.tcmmerchantclient.entity.InComeDeTailBean;
import com.gd.tcmmerchantclient.entity.ZhouTimeBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.DatePeriodPopup;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 每日对账
 */
public class DailyReconciliationActivity extends BaseActivity {

    /**
     * Picker dialogs, each built on first use by showTimePicker and reused afterwards; only the
     * one matching timeType is ever opened.
     */
    private WeekTimePickerDialog weekDialog;
    private DayTimeDialog dayDialog;
    private MonthPickerDialog monthDialog;
    /**
     * Last response that passed the success check in showStatement.
     */
    private InComeDeTailBean statementBill;
    private IncomeAdapter incomeAdapter;
    private DeductIncomeAdapter deductAdapter;
    private Toolbar toolbar;
    private TextView dailyTab;
    private TextView historyButton;
    private LinearLayout paymentLayout;
    private RecyclerView incomeRecycler;
    private RecyclerView outcomeRecycler;
    private TextView calendarText;
    private TextView giveMoneyText;
    private TextView outcomeText;
    private TextView incomeText;
    private TextView totalPriceText;
    private ImageView dailyArrow;
    private ImageView calendarIcon;
    private LinearLayout calendarLayout;
    /**
     * Popup for choosing day, week or month; it is opened from historyButton and reports the
     * choice to setTimeType.
     */
    private DatePeriodPopup typePopup;
    /**
     * Date fixed by the launching intent. When all three are non-blank the pickers are disabled,
     * and these values override the picked ones in fillData's request and in detail-screen extras.
     * showStatement pads month and date to two digits in place.
     */
    private String date;
    private String month;
    private String year;
    /**
     * Picked period. In week mode, day holds the week label from the server, and in month mode it
     * is empty.
     */
    private String year2 = "";
    private String month2 = "";
    private String day = "";
    /**
     * One of day, week or month; it starts as day and is changed only by setTimeType.
     */
    private String timeType = "day";
    /**
     * Backing lists handed to the two adapters in initViews; showStatement refills them in place.
     */
    private ArrayList<InComeDeTailBean.ObjsBean.IncomeDataBean> incomeData = new ArrayList<>();
    private ArrayList<InComeDeTailBean.ObjsBean.DeductDataBean> deductData = new ArrayList<>();
    private View divider;
    /**
     * Selectable ranges from the StateTime call, null until fillData's first response; calendar
     * clicks are filtered on it so the dialogs always get their maps.
     */
    private ChoseTimeBean timeBean;

    /**
     * 对账数据
     */
    void showStatement(InComeDeTailBean bean){
        // Any blank intent value means picker mode, so the label is built from the picked period;
        // the same three-way test recurs wherever the code chooses between the two date sources.
        if (TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
            if ("week".equals(timeType)) {
                // In week mode, day carries the week label, so no month is shown.
                calendarText.setText(year2 + "年 " + day);
            } else if ("month".equals(timeType)) {
                // The month is padded only for display here; month2 itself stays unpadded.
                if (month2.length() < 2) {
                    calendarText.setText(year2 + "年 0" + month2 + "月");
                } else {
                    calendarText.setText(year2 + "年 " + month2 + "月");
                }
            } else if ("day".equals(timeType)) {
                // Day mode pads the fields themselves, so later requests and detail extras send
                // two-digit values; for example, month2 3 and day 5 become 03 and 05, and the
                // label ends 03月 05日.
                if(day.length() < 2) {
                    day = "0" + day;
                }
                if (month2.length() < 2) {
                    month2 = "0" + month2;
                }
                calendarText.setText(year2 + "年 " + month2 + "月 " + day + "日");
            }
        } else {
            // Padded in place, so detail extras also carry the two-digit form.
            if (month.length() < 2) {
                month = "0" + month;
            }
            if(date.length() < 2) {
                date = "0" + date;
            }
            calendarText.setText(year + "年 " + month + "月 " + date + "日");
        }

        // Passes both the fixed date and the picked day; in picker mode date may be null.
        if ("day".equals(timeType)) {
            incomeAdapter.setDay(date, day);
        }

        // Only a response that passes the success check touches the bill views. Otherwise the
        // previous figures and lists stay on screen, although the date label above has already
        // changed.
        if(TextDateUtils.isSuccessCode(bean.op_flag, bean.info)){
            statementBill = bean;
            if (!TextUtils.isEmpty(bean.statementBill.billStatus)) {
                giveMoneyText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                giveMoneyText.setText(bean.statementBill.billStatus);
            } else {
                giveMoneyText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            // In picker mode this branch can only make the button visible. In fixed-date mode it
            // is kept invisible, which also keeps the type popup out of reach.
            if (TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
                if (!TextUtils.isEmpty(bean.statementBill.showHistoryData) && "1".equals(bean.statementBill.showHistoryData)) {
                    historyButton.setVisibility(View.VISIBLE);
                }
            } else {
                historyButton.setVisibility(View.INVISIBLE);
            }
            // A total containing a minus sign is shown without the yuan sign. Both branches size
            // the first four characters (the label and its trailing space) at 11sp and the rest at
            // 45sp; for example, total 12.50 gives 总金额 ¥12.50, with ¥12.50 in the large size.
            if(!bean.statementBill.total.contains("-")){
                String price = "总金额 ¥" + bean.statementBill.total;
                SpannableString stringSpan = new SpannableString(price);
                stringSpan.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics())),
                        0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringSpan.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, getResources().getDisplayMetrics())),
                        4, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                totalPriceText.setText(stringSpan);
            }else {
                String price = "总金额 " + bean.statementBill.total;
                SpannableString stringSpan = new SpannableString(price);
                stringSpan.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics())),
                        0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringSpan.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, getResources().getDisplayMetrics())),
                        4, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                totalPriceText.setText(stringSpan);
            }

            // A blank total leaves the previous income or outcome text in place.
            if (!TextUtils.isEmpty(bean.statementBill.totalIncome)) {
                incomeText.setText("收入：¥ " + bean.statementBill.totalIncome);
            }
            if (!TextUtils.isEmpty(bean.statementBill.totalOut)) {
                outcomeText.setText("支出: ¥ " + bean.statementBill.totalOut);
            }

            // Clearing and refilling keeps the list instances the adapters were built with; the
            // notify calls then redraw both grids.
            incomeData.clear();
            incomeData.addAll(bean.statementBill.incomeData);
            deductData.clear();
            deductData.addAll(bean.statementBill.deductData);
            deductAdapter.notifyDataSetChanged();
            incomeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 时间选择框
     */
    private void showTimePicker(){
        // Each dialog is created once, from the timeBean present on first open, and later opens
        // reuse it. Every listener feeds the choice back into a new statement request.
        if ("week".equals(timeType)) {
            if (weekDialog != null) {
                weekDialog.show();
            } else {
                weekDialog = new WeekTimePickerDialog(this, timeBean.getWeekMap());
                weekDialog.show();
                weekDialog.setOnSelectTime(new WeekTimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTime(String year, String month, String week) {
                        // Week selections reuse the day path, with the week label stored in the
                        // day field.
                        reloadYearMonthDay(year, month, week);
                    }
                });
            }
        } else if ("day".equals(timeType)) {
            if (dayDialog != null) {
                dayDialog.show();
            } else {
                dayDialog = new DayTimeDialog(this, timeBean.getDayMap());
                dayDialog.show();
                dayDialog.setOnSelectTime(new DayTimeDialog.OnTimeSelectListener() {
                    @Override
                    public void onTime(String year, String month, String day) {
                        // The day arrives and is stored unpadded; showStatement pads it after
                        // the response.
                        setYearMonthDay(year, month, day);
                    }
                });
            }
        } else if ("month".equals(timeType)) {
            if (monthDialog != null) {
                monthDialog.show();
            } else {
                monthDialog  = new MonthPickerDialog(this, timeBean.getMonthMap());
                monthDialog.show();
                monthDialog.setOnSelectTime(new MonthPickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTime(String year, String month) {
                        // Month selection goes through setYearMonth, which clears day.
                        setYearMonth(year, month);
                    }
                });
            }
        }
    }

    /**
     * 重置箭头
     */
    void resetArrow(){
        // Runs when the type popup closes, so the arrow points down again.
        dailyArrow.setImageResource(R.drawable.prize_down);
    }

    /**
     * 显示时间类型选择框
     */
    void showTypePopup(@SuppressWarnings("UnusedParameters") View view) {
        // The popup is anchored to the arrow and given the current type; the arrow stays flipped
        // up until resetArrow runs on dismiss.
        typePopup.show(dailyArrow, timeType);
        dailyArrow.setImageResource(R.drawable.prize_up);
    }

    /**
     * 扣款明细点击
     */
    void onDeductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // These four deduction codes open the running-water list with a title extra; any other
        // code opens the per-type screen with a showName extra. Both routes receive the code,
        // timeType and the date from whichever source is active.
        if("26".equals(deductData.get(position).code) || "29".equals(deductData.get(position).code)
                || "27".equals(deductData.get(position).code) || "2011".equals(deductData.get(position).code)){
            Intent intent = new Intent(DailyReconciliationActivity.this, RunningWaterActivity.class);
            intent.putExtra("title", deductData.get(position).showName);
            intent.putExtra("detailtype", deductData.get(position).code);
            intent.putExtra("type", timeType);
            // Picked values may already carry padding added by showStatement in day mode.
            if(TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
                intent.putExtra("year", year2);
                intent.putExtra("month", month2);
                intent.putExtra("date", day);
            } else {
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("date", date);
            }
            startActivity(intent);
        }else{
            Intent intent = new Intent(DailyReconciliationActivity.this, IncomeOrOutTypeActivity.class);
            intent.putExtra("showName", deductData.get(position).showName);
            intent.putExtra("detailtype", deductData.get(position).code);
            intent.putExtra("type", timeType);
            if(TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
                intent.putExtra("year", year2);
                intent.putExtra("month", month2);
                intent.putExtra("date", day);
            } else {
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("date", date);
            }
            startActivity(intent);
        }
    }

    /**
     * (设置时间类型)
     * @param type 时间类型
     */
    void setTimeType(String type){
        // Changing type also refetches the time ranges, so the selection resets to the new type's
        // current period instead of keeping the old picks.
        timeType = type;
        if ("day".equals(timeType)) {
            dailyTab.setText("每日对账");
        } else if ("week".equals(timeType)) {
            dailyTab.setText("每周对账");
        } else {
            dailyTab.setText("每月对账");
        }
        // The arrow is reset here as well as on popup dismiss.
        dailyArrow.setImageResource(R.drawable.prize_down);
        fillData();
    }

    /**
     * 设置 年 月
     * @param year2 年
     * @param month2 月
     */
    void setYearMonth(String year2, String month2) {
        this.year2 = year2;
        this.month2 = month2;
        // Month requests send an empty date.
        this.day = "";
        // This request uses only the picked values, never the intent date.
        getThisTimeData();
    }

    /**
     * 设置 年 月 日
     * @param year2  年
     * @param month2 月
     * @param day    日
     */
    void setYearMonthDay(String year2, String month2, String day) {
        this.year2 = year2;
        this.month2 = month2;
        this.day = day;
        getThisTimeData();
    }

    /**
     * 日历点击 显示日期选择框
     */
    void onCalendarClick(@SuppressWarnings("UnusedParameters") Void aVoid) {
        showTimePicker();
    }

    /**
     * 判断日期
     */
    Boolean isTimeLoaded(@SuppressWarnings("UnusedParameters") Void aVoid) {
        // Gates calendar clicks until fillData has stored the time ranges.
        return timeBean != null;
    }

    /**
     * 点击钱包按钮
     */
    void onWalletClick(View view) {
        startActivity(new Intent(DailyReconciliationActivity.this, MyWalletActivity.class));
    }

    /**
     * 点击收入
     */
    void onIncomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // These three income codes open the running-water list.
        if("111".equals(incomeData.get(position).code) || "209".equals(incomeData.get(position).code) ||
                "501".equals(incomeData.get(position).code)) {
            Intent intent = new Intent(DailyReconciliationActivity.this, RunningWaterActivity.class);
            intent.putExtra("title", incomeData.get(position).showName);
            intent.putExtra("detailtype", incomeData.get(position).code);
            intent.putExtra("type", timeType);
            if (TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
                intent.putExtra("year", year2);
                intent.putExtra("month", month2);
                intent.putExtra("date", day);
            } else {
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("date", date);
            }
            startActivity(intent);
        } else if ("204,205,206,207,208,210".equals(incomeData.get(position).code)) {
            Intent intent = new Intent(DailyReconciliationActivity.this, SendPrizeActivity.class);
            intent.putExtra("detailtype", incomeData.get(position).code);
            intent.putExtra("showName", incomeData.get(position).showName);
            intent.putExtra("type", timeType);
            if (TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
                intent.putExtra("year", year2);
                intent.putExtra("month", month2);
                intent.putExtra("date", day);
            } else {
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("date", date);
            }
            startActivity(intent);
        } else {
            // Every other income code opens the per-type screen.
            Intent intent = new Intent(DailyReconciliationActivity.this, IncomeOrOutTypeActivity.class);
            intent.putExtra("showName", incomeData.get(position).showName);
            intent.putExtra("detailtype", incomeData.get(position).code);
            intent.putExtra("type", timeType);
            if (TextDateUtils.isBlank(date) || TextDateUtils.isBlank(month) || TextDateUtils.isBlank(year)) {
                intent.putExtra("year", year2);
                intent.putExtra("month", month2);
                intent.putExtra("date", day);
            } else {
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("date", date);
            }
            startActivity(intent);
        }
    }

    /**
     * 年 月 重新加载
     * @param year2  年
     * @param month2 月
     * @param day    日
     */
    void reloadYearMonthDay(String year2, String month2, String day) {
        // Same steps as setYearMonthDay; the week picker uses this one.
        this.year2 = year2;
        this.month2 = month2;
        this.day = day;
        getThisTimeData();
    }

    /**
     * 当前时间日期
     */
    public void getThisTimeData() {
        // The map is serialized with Gson and sent as one string argument; in month mode date is
        // an empty string.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", timeType);
        requestMap.put("year", year2);
        requestMap.put("month", month2);
        requestMap.put("date", day);
        // A failure only shows a toast, and the screen keeps its previous data.
        Network.getObserve().statement_bill_homepageV2(new Gson().toJson(requestMap))
                .compose(this.<InComeDeTailBean>switchSchedulers())
                .subscribe(this::showStatement, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * 返回
     */
    void onBackClick(View view) {
        finish();
    }

    @Override
    public void fillData() {
        super.fillData();
        // The time-range call is bound to the activity lifecycle and chained into the statement
        // call, so the statement request waits for the ranges and uses the current period they
        // report. Upstream work is subscribed on the io scheduler and the result is observed on
        // the main thread, where showStatement updates the views.
        Network.getObserve().StateTime().compose(this.<ChoseTimeBean>bindToLifecycle()).flatMap(new Func1<ChoseTimeBean, Observable<InComeDeTailBean>>() {
            @Override
            public Observable<InComeDeTailBean> call(ChoseTimeBean timeBean) {
                // Stored first, so calendar clicks pass the isTimeLoaded filter from here on.
                DailyReconciliationActivity.this.timeBean = timeBean;
                // Each type resets the picked period to the server's current one, discarding
                // earlier picks.
                if ("week".equals(timeType)) {
                    ZhouTimeBean weekMap = timeBean.getWeekMap();
                    year2 = weekMap.getNowYear();
                    month2 = weekMap.getNowMonth();
                    day = weekMap.getNowWeekStr();
                } else if ("day".equals(timeType)) {
                    ChoseTimeBean.DayMapBean dayMap = timeBean.getDayMap();
                    year2 = dayMap.getNowYear();
                    month2 = dayMap.getNowMonth();
                    day = dayMap.getNowDay();
                } else if ("month".equals(timeType)) {
                    ChoseTimeBean.MonthMapBean monthMap = timeBean.getMonthMap();
                    year2 = monthMap.getNowYear();
                    month2 = monthMap.getNowMonth();
                    day = "";
                }
                Map<String, String> requestMap = new HashMap<>();
                requestMap.put("type", timeType);
                // A fully given intent date takes precedence over the current period; the picked
                // fields are still seeded above.
                if (!TextDateUtils.isBlank(date) && !TextDateUtils.isBlank(month) && !TextDateUtils.isBlank(year)) {
                    requestMap.put("year", year);
                    requestMap.put("month", month);
                    requestMap.put("date", date);
                } else {
                    requestMap.put("year", year2);
                    requestMap.put("month", month2);
                    requestMap.put("date", day);
                }
                return Network.getObserve().statement_bill_homepageV2(new Gson().toJson(requestMap));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStatement, throwable -> ViewUtils.showToast("服务器连接失败"));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reconciliation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All three must be non-blank for fixed-date mode; if any is blank, the picked values are
        // used everywhere.
        date = getIntent().getStringExtra("date");
        month = getIntent().getStringExtra("month");
        year = getIntent().getStringExtra("year");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);

        dailyTab = (TextView) findViewById(R.id.tv_daily);
        historyButton = (TextView) findViewById(R.id.tv_histroydata);
        paymentLayout = (LinearLayout) findViewById(R.id.ll_payment);
        incomeRecycler = (RecyclerView) findViewById(R.id.recyclerview_income);
        outcomeRecycler = (RecyclerView) findViewById(R.id.recyclerview_outcome);
        calendarText = (TextView) findViewById(R.id.tv_calendar);
        giveMoneyText = (TextView) findViewById(R.id.tv_givemoney);
        outcomeText = (TextView) findViewById(R.id.tv_outcome);
        incomeText = (TextView) findViewById(R.id.tv_income);
        totalPriceText = (TextView) findViewById(R.id.tv_totalprice);
        dailyArrow = (ImageView) findViewById(R.id.iv_daily);
        calendarIcon = (ImageView) findViewById(R.id.iv_calender);
        calendarLayout = (LinearLayout) findViewById(R.id.ll_calender);
        divider = findViewById(R.id.view_shu);

        // Fixed-date mode hides the type arrow and calendar icon and disables the tab and calendar
        // controls, so the date cannot be changed here.
        if (!TextDateUtils.isBlank(date) && !TextDateUtils.isBlank(month) && !TextDateUtils.isBlank(year)) {
            calendarIcon.setVisibility(View.INVISIBLE);
            dailyArrow.setVisibility(View.INVISIBLE);
            dailyTab.setEnabled(false);
            calendarIcon.setEnabled(false);
            calendarText.setEnabled(false);
            calendarLayout.setEnabled(false);
        }
        typePopup = new DatePeriodPopup(this);
        // Three-column grids with vertical and nested scrolling turned off, so neither grid
        // scrolls on its own.
        GridLayoutManager gm1 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager gm2 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        incomeRecycler.setLayoutManager(gm1);
        outcomeRecycler.setLayoutManager(gm2);
        incomeRecycler.setNestedScrollingEnabled(false);
        outcomeRecycler.setNestedScrollingEnabled(false);
        // The adapters receive the activity's list objects, which showStatement later clears and
        // refills.
        incomeAdapter = new IncomeAdapter(0, incomeData);
        deductAdapter = new DeductIncomeAdapter(0, deductData, this);
        incomeRecycler.setAdapter(incomeAdapter);
        outcomeRecycler.setAdapter(deductAdapter);
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // Calendar taps are throttled to one per second and dropped until timeBean is loaded.
        RxView.clicks(calendarLayout).throttleFirst(1, TimeUnit.SECONDS)
                .filter(this::isTimeLoaded)
                .subscribe(this::onCalendarClick);
        incomeAdapter.setOnItemClickListener(this::onIncomeItemClick);
        deductAdapter.setOnItemClickListener(this::onDeductItemClick);
        historyButton.setOnClickListener(this::showTypePopup);
        paymentLayout.setOnClickListener(this::onWalletClick);
        typePopup.setOnDismissListener(this::resetArrow);
        // Choosing a type in the popup goes to setTimeType, which refetches both the ranges and
        // the statement.
        typePopup.setOnItemClickListener(this::setTimeType);
    }
}
