/*
 * Shows a merchant's monthly assessment figures for a chosen year and month. initViews starts at
 * the current month, fills a MonthMapBean with a fixed start year and month plus the current ones
 * for MonthPickerDialog, and then requests data. Picking a month in the dialog calls setYearMonth,
 * which updates the label and requests again. Each successful response replaces checkData, and
 * renderCheckItems rebuilds the rows from scratch. The year and month fields decide both the
 * request and whether the reward row reads as expected or earned.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;
import com.gd.tcmmerchantclient.entity.ChoseTimeBean;
import com.gd.tcmmerchantclient.entity.MonthCheckBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.MonthCheckView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;

import rx.Observable;

@SuppressWarnings("all")
/***************************
 *
 *月度考核指标*
 *
 ***************************/
public class MonthCheckActivity extends BaseActivity {

    private LinearLayout deliveryLayout;
    private TextView calendarText;
    private ChoseTimeBean.MonthMapBean monthMap;

    private MonthCheckBean.ObjBean checkData;
    private String year;
    private String month;
    private int currentMonth;
    private TextView emptyView;

    /**
     * 填充考核指标列表
     */
    private void renderCheckItems() {
        // Clearing first stops rows from an earlier month from piling up when the user switches
        // months.
        deliveryLayout.removeAllViews();
        // A null market delivery amount is treated as no data for the month: the list is hidden
        // and the empty text is shown, whatever the other fields hold.
        if (null == checkData.marketDeliveryTransactionAmount) {//没有市场配送交易额
            emptyView.setVisibility(View.VISIBLE);
            deliveryLayout.setVisibility(View.GONE);
        } else {

            emptyView.setVisibility(View.GONE);
            deliveryLayout.setVisibility(View.VISIBLE);

            //获得奖励
            if (month.equals(currentMonth + "") && year.equals(monthMap.getNowYear())) {
                MonthCheckView checkView = new MonthCheckView(this);
                checkView.setData("• 预计奖励:", "¥" + checkData.totalRewardAmount, "哦");
                deliveryLayout.addView(checkView);
            } else {
                MonthCheckView checkView = new MonthCheckView(this);
                checkView.setData("• 获得奖励:", "¥" + checkData.totalRewardAmount, "哦");
                deliveryLayout.addView(checkView);
            }

            //配送奖励交易额
            MonthCheckView checkView3 = new MonthCheckView(this);
            checkView3.setData("• 配送奖励交易额:", "¥" + checkData.deliveryTransactionReward, "哦");
            deliveryLayout.addView(checkView3);
            //预计市场配送交易额
            if (checkData.storeflag) {
                MonthCheckView checkView4 = new MonthCheckView(this);
                checkView4.setData("• 预计市场配送交易额:", "¥" + checkData.marketDeliveryTransactionAmount, "哦");
                deliveryLayout.addView(checkView4);
            }
            //预计店铺配送交易额：
            MonthCheckView checkView2 = new MonthCheckView(this);
            checkView2.setData("• 预计店铺配送交易额:", "¥" + checkData.deliveryTransactionAmount, "哦");
            deliveryLayout.addView(checkView2);

            //商品好评率
            MonthCheckView checkView5 = new MonthCheckView(this);
            // Rate and score rows show the server's value with its info text in place of the fixed
            // "哦" suffix used by the money rows.
            checkView5.setData("• 商品好评率:", checkData.goodsGoodEvalRate, checkData.goodsGoodEvalRateInfo);
            deliveryLayout.addView(checkView5);

            //配送服务好评率
            MonthCheckView checkView6 = new MonthCheckView(this);
            checkView6.setData("• 配送服务好评率:", checkData.shipGoodEvalRate, checkData.shipGoodEvalRateInfo);
            deliveryLayout.addView(checkView6);

            //配送及时率
            MonthCheckView checkView7 = new MonthCheckView(this);
            checkView7.setData("• 配送及时率:", checkData.deliveryOnTimeRate, checkData.deliveryOnTimeRateInfo);
            deliveryLayout.addView(checkView7);

            //价格指标
            MonthCheckView checkView8 = new MonthCheckView(this);
            checkView8.setData("• 价格指标:", checkData.priceScore, checkData.priceScoreInfo);
            deliveryLayout.addView(checkView8);

            //追溯指标
            MonthCheckView checkView10 = new MonthCheckView(this);
            checkView10.setData("• 追溯指标:", checkData.traceScore, checkData.traceScoreInfo);
            deliveryLayout.addView(checkView10);

        }
    }


    /*
   * 点击选择时间，弹出日期选择框
   */
    void onPickTimeClicked(View v) {
        final MonthPickerDialog dialog = new MonthPickerDialog(this, monthMap);
        dialog.show();
        dialog.setOnSelectTime((selectedYear, selectedMonth) -> setYearMonth(selectedYear, selectedMonth));
    }

    void onCheckLoaded(MonthCheckBean base) {
        if (TextDateUtils.isSuccessCode(base.op_flag, base.info)) {
            checkData = base.obj;
            renderCheckItems();
        }
    }

    void setYearMonth(String year, String month) {
        this.year = year;
        this.month = month;

        calendarText.setText(this.year + "年" + this.month + "月");
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_check;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("月度考核指标");

        // This value is not rendered directly; renderCheckItems runs only after onCheckLoaded has
        // replaced it with a response.
        checkData = (MonthCheckBean.ObjBean) getIntent().getSerializableExtra("monthcheck");
        monthMap = new ChoseTimeBean.MonthMapBean();
        deliveryLayout = (LinearLayout) findViewById(R.id.ll_delivery);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        calendarText = (TextView) findViewById(R.id.tv_calendar);//选择时间显示布局

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added; month is kept without a leading zero, for
        // example "3" rather than "03", matching the currentMonth + "" comparison in
        // renderCheckItems.
        currentMonth = (calendar.get(Calendar.MONTH) + 1);
        int currentYear = calendar.get(Calendar.YEAR);

        year = currentYear + "";
        month = currentMonth + "";
        monthMap.setNowMonth(currentMonth + "");
        monthMap.setNowYear(currentYear + "");
        // These start values travel with the current year and month to MonthPickerDialog through
        // monthMap.
        monthMap.setStartMonth(2 + "");
        monthMap.setStartYear("2017");

        calendarText.setText(currentYear + "年" + currentMonth + "月");
        initData();
    }


    public void initData() {
        //初始化数据

        HashMap<String, String> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);

        // Gson serialises the map as the JSON request body; the key order follows the HashMap.
        String dataString = new Gson().toJson(map);

        Observable<MonthCheckBean> common = Network.getObserve().monthCheck(dataString);
        common
                .compose(MonthCheckActivity.this.<MonthCheckBean>switchSchedulers())
                .subscribe(bean -> onCheckLoaded(bean),
                        error -> ViewUtils.showToast(String.valueOf(error.getMessage())));
    }

    @Override
    protected void initEvents() {
        calendarText.setOnClickListener(v -> onPickTimeClicked(v));
    }
}
