/*
 * Shows a merchant's settlement bill for one day, week or month, chosen by the "type" intent
 * extra. On start, fillData fetches the server's current time choices and clamps the period so it
 * never goes past late November 2017. It then chains a bill request for that period, and bindBill
 * fills the totals, shows or hides rows and rebuilds the reward and deduction grids. The calendar
 * icon opens a picker for the same type once the time choices have arrived; a pick that passes the
 * date limit replaces year, month and day and requests the bill again through getThisTimeData.
 * Those period fields and the last good bill are shared by the request body, the period text, the
 * grid items and the detail screen that onClick launches.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.RunningWaterAdapter;
import com.gd.tcmmerchantclient.dialog.DayTimeDialog;
import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;
import com.gd.tcmmerchantclient.dialog.WeekTimePickerDialog;
import com.gd.tcmmerchantclient.entity.ChoseTimeBean;
import com.gd.tcmmerchantclient.entity.GridBean;
import com.gd.tcmmerchantclient.entity.ThreeTimeBean;
import com.gd.tcmmerchantclient.entity.ZhouTimeBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen for one bill period. It relies on BaseActivity calling initViews, initEvents and
 * fillData; fillData reads timeType, which initViews sets.
 */
public class ThreeTimeLogActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView totalMoneyText;//总金额
    private TextView timeText;//结算时间段
    private TextView revenueText;//总收入
    private TextView orderIncomeText;//订单收入
    /**
     * The shipping, transfer and award amount views have no layout of their own here, except
     * shipping, whose row is shown or hidden by bindBill.
     */
    private TextView shippingFeeText;
    private TextView transferIncomeText;
    private TextView awardText;
    private LinearLayout shippingFeeLayout;
    private RecyclerView awardRecycler;//奖励列表
    private TextView totalExpendText;//本期支出总金额
    private TextView chargeText;//本期平台扣除总金额
    private ImageView arrowIcon;//箭头图标
    private RecyclerView chargeRecycler;//本期平台扣除列表
    private LinearLayout chargeLayout;//平台扣除支出整块 单独处理
    private LinearLayout transferIncomeLayout;//转单收入整块 单独处理
    private LinearLayout transferOutLayout;//转单金额整块 单独处理
    private ImageView calendarIcon;
    private TextView toolbarTitle;
    private LinearLayout orderIncomeLayout;

    private ImageView expendIcon;//支出部分的图标
    private TextView transferOutText;

    /**
     * Two-column grids: incomeAdapter shows reward items and deductAdapter shows deduction items,
     * both refilled by buildGridItems.
     */
    private RunningWaterAdapter incomeAdapter;
    private RunningWaterAdapter deductAdapter;

    /**
     * Picker dialogs are created lazily, one per type, and kept so later taps reuse the same
     * instance.
     */
    private WeekTimePickerDialog weekDialog;
    private DayTimeDialog dayDialog;
    private MonthPickerDialog monthPicker;
    /**
     * Server time choices from StateTime. It stays null until the first request succeeds, and
     * hasTimeData uses that to block the picker.
     */
    private ChoseTimeBean timeChoice;

    /**
     * Expected to be "day", "week" or "month". Any other value leaves the title unset, the period
     * fields empty and the picker without a dialog.
     */
    private String timeType = "";
    /**
     * Gates onClick. Only a successful bindBill sets it true, and getThisTimeData resets it to
     * false before each new request.
     */
    private boolean hasData = false;
    /**
     * Last successful response. onClick reads the detail type for the tapped row from it.
     */
    private ThreeTimeBean bill;
    /**
     * day holds a day of month for "day", a week range such as "11.20-11.26" for "week", and an
     * empty string for "month".
     */
    private String year = "", month = "", day = "";//时间段

    /**
     * These lists are cleared and refilled in place by buildGridItems rather than replaced, and
     * the adapters are then notified.
     */
    private ArrayList<GridBean> incomeItems = new ArrayList<>();//收入明细项
    private ArrayList<GridBean> deductItems = new ArrayList<>();//支出明细项

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Missing extra gives null, which matches none of the type checks below.
        timeType = getIntent().getStringExtra("type");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar_title TextView shows the bill type
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.toolbar_title);
        totalMoneyText = findViewById(R.id.tv_all_money);
        timeText = findViewById(R.id.tv_time);
        revenueText = findViewById(R.id.tv_revenue);
        orderIncomeText = findViewById(R.id.tv_ordercome);
        shippingFeeText = findViewById(R.id.tv_shipping_fee);
        transferIncomeText = findViewById(R.id.tv_ansfer_income);
        awardText = findViewById(R.id.tv_award);
        totalExpendText = findViewById(R.id.tv_all_expend);
        chargeText = findViewById(R.id.tv_charge);
        arrowIcon = findViewById(R.id.iv_jiantou);
        transferOutText = findViewById(R.id.tv_ansferorderout);
        calendarIcon = findViewById(R.id.iv_calendar);
        expendIcon = findViewById(R.id.iv_expend_icon);

        awardRecycler = findViewById(R.id.rv_allaward);
        chargeRecycler = findViewById(R.id.rv_allcharge);

        orderIncomeLayout = findViewById(R.id.ll_ordercome);
        shippingFeeLayout = findViewById(R.id.ll_shipping_fee);
        transferIncomeLayout = findViewById(R.id.ll_changefee);
        chargeLayout = findViewById(R.id.ll_charge);
        transferOutLayout = findViewById(R.id.ll_ansferorder);

        // Title follows the type: day bill, week bill or month bill.
        if ("day".equals(timeType)) {
            toolbarTitle.setText("日账单");
        } else if ("week".equals(timeType)) {
            toolbarTitle.setText("周账单");
        } else if ("month".equals(timeType)) {
            toolbarTitle.setText("月账单");
        }

        // Each RecyclerView gets its own manager because a layout manager cannot be attached to
        // two RecyclerViews at once.
        GridLayoutManager moneyManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        GridLayoutManager chargeManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        awardRecycler.setLayoutManager(moneyManager);
        chargeRecycler.setLayoutManager(chargeManager);
        // Nested scrolling is off for both grids so they don't handle scroll gestures on their
        // own.
        awardRecycler.setNestedScrollingEnabled(false);
        chargeRecycler.setNestedScrollingEnabled(false);

        // Each adapter receives the list that buildGridItems later refills for it.
        incomeAdapter = new RunningWaterAdapter(this, incomeItems);
        deductAdapter = new RunningWaterAdapter(this, deductItems);
        awardRecycler.setAdapter(incomeAdapter);
        chargeRecycler.setAdapter(deductAdapter);

    }

    @Override
    protected void initEvents() {
        // Toolbar navigation behaves like the system back button.
        toolbar.setNavigationOnClickListener(ThreeTimeLogActivity.this::onBackClick);
        // All five tappable rows share onClick, which tells them apart by view id.
        orderIncomeLayout.setOnClickListener(this);
        shippingFeeLayout.setOnClickListener(this);
        transferIncomeLayout.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        transferOutLayout.setOnClickListener(this);
        // Taps are throttled to one per second so a quick double tap cannot open the picker twice.
        // The filter drops taps until timeChoice is set, because showTimePicker builds its dialogs
        // from it.
        RxView.clicks(calendarIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter(this::hasTimeData)
                .subscribe(this::onPickerSelected);
    }

    @Override
    public void fillData() {
        // Two requests run in sequence. StateTime must finish first because the bill request needs
        // the period it yields.
        super.fillData();
        //请求时间
        Network.getObserve().StateTime()
                .compose(bindToLifecycle())
                .flatMap((ChoseTimeBean choseTimeBean) -> {
                    // Storing the choices here also enables the calendar picker through
                    // hasTimeData.
                    timeChoice = choseTimeBean;
                    // Week branch. Before 2017 the server's current year, month and week string
                    // are used unchanged.
                    if ("week".equals(timeType)) {
                        ZhouTimeBean zhou = choseTimeBean.getWeekMap();
                        // From 2017 onward the year is forced to "2017" and later dates are
                        // capped at November. For example, a current date of 2018-03 becomes year
                        // "2017", month "11".
                        if (Integer.valueOf(zhou.getNowYear()) >= 2017) {
                            year = "2017";
                            if (Integer.valueOf(zhou.getNowYear()) > 2017 || Integer.valueOf(zhou.getNowMonth()) >= 11) {
                                month = "11";
                                // After 26 November 2017 the week is pinned to "11.20-11.26". It is the
                                // last week this page serves, matching the 11.26 limit in
                                // setWeekDate.
                                if (Integer.valueOf(zhou.getNowYear()) > 2017 || Integer.valueOf(zhou.getNowMonth()) > 11 || Integer.valueOf(zhou.getNowDay()) > 26) {
                                    day = "11.20-11.26";
                                } else {
                                    day = zhou.getNowWeekStr();
                                }
                            } else {
                                month = zhou.getNowMonth();
                                day = zhou.getNowWeekStr();
                            }
                        } else {
                            // Years before 2017 pass through with no clamping.
                            year = zhou.getNowYear();
                            month = zhou.getNowMonth();
                            day = zhou.getNowWeekStr();
                        }

                    } else if ("day".equals(timeType)) {
                        ChoseTimeBean.DayMapBean day1 = choseTimeBean.getDayMap();
                        if (Integer.valueOf(day1.getNowYear()) >= 2017) {
                            year = "2017";
                            if (Integer.valueOf(day1.getNowYear()) > 2017 || Integer.valueOf(day1.getNowMonth()) >= 11) {
                                month = "11";
                                // Days from 28 November 2017 on become "28", the last day setDayDate
                                // accepts for November 2017.
                                if (Integer.valueOf(day1.getNowYear()) > 2017 || Integer.valueOf(day1.getNowMonth()) > 11 || Integer.valueOf(day1.getNowDay()) >= 28) {
                                    day = "28";
                                } else {
                                    day = day1.getNowDay();
                                }
                            } else {
                                month = day1.getNowMonth();
                                day = day1.getNowDay();
                            }
                        } else {
                            year = day1.getNowYear();
                            month = day1.getNowMonth();
                            day = day1.getNowDay();
                        }
                    } else if ("month".equals(timeType)) {
                        // Month branch: any date from November 2017 on becomes 2017-11. Example:
                        // 2018-02 gives year "2017", month "11".
                        ChoseTimeBean.MonthMapBean month1 = choseTimeBean.getMonthMap();
                        if (Integer.valueOf(month1.getNowYear()) >= 2017) {
                            year = "2017";
                            if (Integer.valueOf(month1.getNowYear()) > 2017 || Integer.valueOf(month1.getNowMonth()) >= 11) {
                                month = "11";
                            } else {
                                month = month1.getNowMonth();
                            }
                        } else {
                            year = month1.getNowYear();
                            month = month1.getNowMonth();
                        }
                        // A month bill has no date part, so date is sent empty.
                        day = "";
                    }
                    // Request body is JSON with keys type, year, month and date. Example for a
                    // clamped month: type "month", year "2017", month "11", date "".
                    Map<String, String> map = new HashMap<>();
                    map.put("type", timeType);
                    map.put("year", year);
                    map.put("month", month);
                    map.put("date", day);
                    return Network.getObserve().StateBill(new Gson().toJson(map));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindBill, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * Filter for calendar clicks: passes only after StateTime has delivered timeChoice.
     */
    Boolean hasTimeData(Void v) {
        if (timeChoice == null) return false;
        return true;
    }

    /**
     * Opens the picker that matches timeType.
     */
    void onPickerSelected(Void v) {
        showTimePicker();
    }

    void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Re-requests the bill for the current year, month and day after a picker choice. hasData is
     * cleared first, so row taps are ignored until the new bill arrives. Until then the old
     * figures stay on screen.
     */
    public void getThisTimeData() {
        hasData = false;
        Map<String, String> map = new HashMap<>();
        map.put("type", timeType);
        map.put("year", year);
        map.put("month", month);
        map.put("date", day);
        Network.getObserve().StateBill(new Gson().toJson(map))
                .compose(switchSchedulers())
                .subscribe(this::bindBill, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * Only a success code from TextDateUtils.isSuccessCode updates the screen. Otherwise nothing
     * changes and hasData keeps its earlier value, which is false after getThisTimeData.
     */
    void bindBill(ThreeTimeBean bean) {
        if (TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {
            // The arrow icon is shown after the first successful bill and then stays visible.
            if (arrowIcon.getVisibility() != View.VISIBLE) {
                arrowIcon.setVisibility(View.VISIBLE);
            }
            hasData = true;
            bill = bean;
            // Period text by type, for example "2017年 11.20-11.26" for a week, "2017年 11月" for a
            // month and "2017年 11月 28日" for a day.
            if ("week".equals(timeType)) {
                timeText.setText(year + "年 " + day);
            } else if ("month".equals(timeType)) {
                timeText.setText(year + "年 " + month + "月");
            } else if ("day".equals(timeType)) {
                timeText.setText(year + "年 " + month + "月 " + day + "日");
            }
            // A negative total already carries its minus sign, so "¥" is prefixed only to values
            // without "-". Example: "12.50" shows "¥12.50" while "-3.00" shows "-3.00".
            if (!bean.statementBill.total.contains("-")) {
                totalMoneyText.setText("¥" + bean.statementBill.total);
            } else {
                totalMoneyText.setText(bean.statementBill.total);
            }
            // The test is a string comparison, so only the exact text "0.00" hides the shipping
            // row.
            if ("0.00".equals(bean.statementBill.incomeData.shipIncome)) {
                shippingFeeLayout.setVisibility(View.GONE);
            } else {
                shippingFeeLayout.setVisibility(View.VISIBLE);
            }
            // Amounts are shown as received, with "+¥" for income and "-¥" for expenses.
            revenueText.setText("+¥" + bean.statementBill.incomeData.totalIncome);
            orderIncomeText.setText("+¥" + bean.statementBill.incomeData.goodsIncome);
            shippingFeeText.setText("+¥" + bean.statementBill.incomeData.shipIncome);
            transferIncomeText.setText("+¥" + bean.statementBill.incomeData.ansferOrderIncome);
            awardText.setText("+¥" + bean.statementBill.incomeData.platFormIncome);
            totalExpendText.setText("-¥" + bean.statementBill.deductData.totalOut);
            chargeText.setText("-¥" + bean.statementBill.deductData.platFormDeduct);
            transferOutText.setText("-¥" + bean.statementBill.deductData.ansferOrderOut);

            // The transfer-out row is removed from the layout when its amount is "0.00".
            if ("0.00".equals(bean.statementBill.deductData.ansferOrderOut)) {
                transferOutLayout.setVisibility(View.GONE);
            } else {
                transferOutLayout.setVisibility(View.VISIBLE);
            }
            // The charge block uses INVISIBLE instead of GONE, so it keeps its space when hidden.
            if ("0.00".equals(bean.statementBill.deductData.platFormDeduct)) {
                chargeLayout.setVisibility(View.INVISIBLE);
            } else {
                chargeLayout.setVisibility(View.VISIBLE);
            }

            buildGridItems(bean);
        }
    }

    /**
     * Rebuilds both grids from the bill. The order of the checks is the order of the items on
     * screen. The period fields are stamped onto every item.
     */
    private void buildGridItems(ThreeTimeBean bean) {
        incomeItems.clear();
        // Each reward is added when its display flag is "1". Each item carries its label, its
        // signed amount and the detail type for that reward.
        if ("1".equals(bean.statementBill.incomeData.kpiTraceRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送奖励-安全";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiTraceRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiTraceRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.kpiGoodEvRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送奖励-新鲜";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiGoodEvRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiGoodEvRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.kpiDeliveryInTimeRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送奖励-便捷";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiDeliveryInTimeRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiDeliveryInTimeRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.kpiPriceRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送奖励-实惠";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiPriceRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiPriceRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.kpiGoodServerEvRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送奖励-服务";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiGoodServerEvRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiGoodServerEvRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.adjustAccountRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "其他销售奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.adjustAccountRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.adjustAccountRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.kpiCommissionRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "老用户返佣";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiCommissionRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiCommissionRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }

        if ("1".equals(bean.statementBill.incomeData.kpiSubsidyRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送补贴";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.kpiSubsidyRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.kpiSubsidyRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.serviceRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "服务奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.serviceRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.serviceRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.inviteRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "邀请用户奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.inviteRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.inviteRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }

        if ("1".equals(bean.statementBill.incomeData.deliveryRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "交叉配送奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.deliveryRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.deliveryRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.deliveryInTimeRewardIncomeDisplay)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送及时奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.deliveryInTimeRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.deliveryInTimeRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        // Sales and delivery rewards appear when the flag is "1" or when the amount is anything
        // other than "0.00".
        if ("1".equals(bean.statementBill.incomeData.saleRewardIncomeDisplay) || !"0.00".equals(bean.statementBill.incomeData.saleRewardIncome)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "销售奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.saleRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.saleRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }
        if ("1".equals(bean.statementBill.incomeData.deliveryHistoryDisplay) || !"0.00".equals(bean.statementBill.incomeData.deliveryHistoryIncome)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "配送奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.deliveryHistoryIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.deliveryHistoryDetail;
            incomeItems.add(gridBean1);
        }
        // Complements the flag check for the other sales reward, adding it when the flag is not
        // "1" but the amount is not "0.00". The two conditions exclude each other, so the item is
        // added at most once, but in this case it lands at the end of the list.
        if (!"1".equals(bean.statementBill.incomeData.adjustAccountRewardIncomeDisplay) && !"0.00".equals(bean.statementBill.incomeData.adjustAccountRewardIncome)) {
            GridBean gridBean1 = new GridBean();
            gridBean1.shuoming = "其他销售奖励";
            gridBean1.xiangxi = "+¥" + bean.statementBill.incomeData.adjustAccountRewardIncome;
            gridBean1.detailtype = bean.statementBill.incomeData.adjustAccountRewardIncomeDetail;
            incomeItems.add(gridBean1);
        }

        // Every income item gets the income colour and the current type, year, month and date, so
        // it carries the period that produced it.
        for (GridBean bean1 : incomeItems) {
            bean1.textcolor = ContextCompat.getColor(this, R.color.initEvents_222_f33);
            bean1.type = timeType;
            bean1.year = year;
            bean1.month = month;
            bean1.date = day;
        }
        // The list was changed in place, so the adapter must be told to redraw.
        incomeAdapter.notifyDataSetChanged();

        // Each deduction is listed when its flag is "1" or its amount is not "0.00".
        deductItems.clear();
        if ("1".equals(bean.statementBill.deductData.generalComplaintDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.generalComplaintDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "一般投诉";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.generalComplaintDeduct;
            bean1.detailtype = bean.statementBill.deductData.generalComplaintDeductDetail;
            deductItems.add(bean1);
        }
        if ("1".equals(bean.statementBill.deductData.redLineComplainttDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.redLineComplaintDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "红线投诉";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.redLineComplaintDeduct;
            bean1.detailtype = bean.statementBill.deductData.redLineComplaintDeductDetail;
            deductItems.add(bean1);
        }
        if ("1".equals(bean.statementBill.deductData.clickFarmComplaintDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.clickFarmComplaintDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "刷单处罚";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.clickFarmComplaintDeduct;
            bean1.detailtype = bean.statementBill.deductData.clickFarmComplaintDeductDetail;
            deductItems.add(bean1);
        }
        if ("1".equals(bean.statementBill.deductData.afterSaleDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.afterSaleDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "售后扣款";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.afterSaleDeduct;
            bean1.detailtype = bean.statementBill.deductData.afterSaleDeductDetail;
            deductItems.add(bean1);
        }
        if ("1".equals(bean.statementBill.deductData.delivieryHistoryDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.delivieryHistoryDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "配送奖励扣款";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.delivieryHistoryDeduct;
            bean1.detailtype = bean.statementBill.deductData.delivieryHistoryDeductDetail;
            deductItems.add(bean1);
        }
        if ("1".equals(bean.statementBill.deductData.saleDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.saleDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "销售收入扣款";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.saleDeduct;
            bean1.detailtype = bean.statementBill.deductData.saleDeductDetail;
            deductItems.add(bean1);
        }
        if ("1".equals(bean.statementBill.deductData.serviceDeductDisplay) || !"0.00".equals(bean.statementBill.deductData.serviceDeduct)) {
            GridBean bean1 = new GridBean();
            bean1.shuoming = "服务扣款";
            bean1.xiangxi = "-¥" + bean.statementBill.deductData.serviceDeduct;
            bean1.detailtype = bean.statementBill.deductData.serviceDeductDetail;
            deductItems.add(bean1);
        }

        // Deduction items get their own colour and the same period fields as the income items.
        for (GridBean bean1 : deductItems) {
            bean1.textcolor = ContextCompat.getColor(this, R.color.initEvents_222_2fb320);
            bean1.type = timeType;
            bean1.year = year;
            bean1.month = month;
            bean1.date = day;
        }

        // The expense icon is visible only when at least one deduction item exists.
        if (deductItems.size() > 0) {
            expendIcon.setVisibility(View.VISIBLE);
        } else {
            expendIcon.setVisibility(View.INVISIBLE);
        }
        deductAdapter.notifyDataSetChanged();
    }

    /**
     * timeChoice is non-null here because the click filter checks it. The dialog is created once
     * from the matching part of timeChoice and reused, and its selection listener is set when it
     * is created.
     */
    private void showTimePicker() {
        if ("week".equals(timeType)) {
            if (weekDialog != null) {
                weekDialog.show();
            } else {
                weekDialog = new WeekTimePickerDialog(this, timeChoice.getWeekMap());
                weekDialog.show();
                weekDialog.setOnSelectTime(this::setWeekDate);
            }
        } else if ("day".equals(timeType)) {
            if (dayDialog != null) {
                dayDialog.show();
            } else {
                dayDialog = new DayTimeDialog(this, timeChoice.getDayMap());
                dayDialog.show();
                dayDialog.setOnSelectTime(this::setDayDate);
            }
        } else if ("month".equals(timeType)) {
            if (monthPicker != null) {
                monthPicker.show();
            } else {
                monthPicker = new MonthPickerDialog(this, timeChoice.getMonthMap());
                monthPicker.show();
                monthPicker.setOnSelectTime(this::setMonthDate);
            }
        }
    }

    /**
     * A picked week is accepted if the year is before 2017, the month is before November 2017, or
     * it is a November 2017 week ending by 11.26. Anything later only shows the toast pointing to
     * the new reconciliation page. Example: "11.20-11.26" is accepted, while "11.27-12.03" ends in
     * 12.03, which is greater than 11.26, so it is refused.
     */
    void setWeekDate(String year, String month, String date) {
        if (Integer.valueOf(year) >= 2017) {
            if (Integer.valueOf(year) == 2017) {
                if (Integer.valueOf(month) >= 11) {
                    if (Integer.valueOf(month) == 11) {
                        // the week string ends with the "MM.dd" of its last day
                        if (Double.valueOf(date.substring(date.length() - 5, date.length())) > 11.26) {
                            ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
                        } else {
                            // The fields are set before the request because getThisTimeData builds
                            // its body from them.
                            this.year = year;
                            this.month = month;
                            this.day = date;
                            getThisTimeData();
                        }
                    } else {
                        ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
                    }
                } else {
                    this.year = year;
                    this.month = month;
                    this.day = date;
                    getThisTimeData();
                }
            } else {
                ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
            }
        } else {
            this.year = year;
            this.month = month;
            this.day = date;
            this.getThisTimeData();
        }
    }

    /**
     * Same limit for single days: November 2017 is accepted up to day 28. Example: "28" loads the
     * bill, "29" only shows the toast, and any later month or year is refused.
     */
    void setDayDate(String year, String month, String date) {
        if (Integer.valueOf(year) >= 2017) {
            if (Integer.valueOf(year) == 2017) {
                if (Integer.valueOf(month) >= 11) {
                    if (Integer.valueOf(month) == 11) {
                        if (Integer.valueOf(date) > 28) {
                            ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
                        } else {
                            this.year = year;
                            this.month = month;
                            this.day = date;
                            this.getThisTimeData();
                        }
                    } else {
                        ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
                    }
                } else {
                    this.year = year;
                    this.month = month;
                    this.day = date;
                    this.getThisTimeData();
                }
            } else {
                ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
            }
        } else {
            this.year = year;
            this.month = month;
            this.day = date;
            this.getThisTimeData();
        }
    }

    /**
     * Months up to November 2017 are accepted. day is cleared because a month request sends an
     * empty date.
     */
    void setMonthDate(String year, String month) {
        if (Integer.valueOf(year) >= 2017) {
            if (Integer.valueOf(year) == 2017) {
                if (Integer.valueOf(month) > 11) {
                    ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
                } else {
                    this.year = year;
                    this.month = month;
                    this.day = "";
                    this.getThisTimeData();
                }
            } else {
                ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
            }
        } else {
            this.year = year;
            this.month = month;
            this.day = "";
            this.getThisTimeData();
        }
    }


    @Override
    public int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity_three_time;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a bill has loaded, because the detail type comes from bill. The
        // detail screen receives the same type, year, month and date as the current request.
        if (hasData) {
            Intent intent = new Intent(ThreeTimeLogActivity.this, RunningWaterActivity.class);
            intent.putExtra("type", timeType);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("date", day);
            // Each of the five rows registered in initEvents has a case here, which sets the title
            // and the matching detail type from the income or deduction data.
            switch (v.getId()) {
                case R.id.ll_ordercome:
                    intent.putExtra("title", "订单收入");
                    intent.putExtra("detailtype", bill.statementBill.incomeData.goodsIncomeDetail);
                    break;
                case R.id.ll_shipping_fee:
                    intent.putExtra("title", "配送费收入");
                    intent.putExtra("detailtype", bill.statementBill.incomeData.shipIncomeDetail);
                    break;
                case R.id.ll_changefee:
                    intent.putExtra("title", "转单收入");
                    intent.putExtra("detailtype", bill.statementBill.incomeData.ansferOrderIncomeDetail);
                    break;
                case R.id.ll_ansferorder:
                    intent.putExtra("title", "转单支出");
                    intent.putExtra("detailtype", bill.statementBill.deductData.ansferOrderOutDetail);
                    break;

                case R.id.ll_charge:
                    intent.putExtra("title", "平台扣款");
                    intent.putExtra("detailtype", bill.statementBill.deductData.platFormDeductDetail);
                    break;
            }
            startActivity(intent);
        }
    }
}
