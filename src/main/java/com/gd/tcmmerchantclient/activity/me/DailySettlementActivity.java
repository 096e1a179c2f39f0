/*
 * Shows a paged list of the merchant's settlement bills for one month and lets the user pick
 * another month, open one day's reconciliation, or go to the wallet. fillData first asks the
 * server for the selectable period (StateTime), adopts its current year and month, then requests
 * page 1 of the bill list for that month. Later pages and month changes go through
 * getThisTimeData. All requests share pageIndex, year and month, and showBills uses pageIndex to
 * decide between replacing the list (page 1) and appending to it. A wallet tap fetches the payment
 * account and opens either the withdrawal screen or the balance screen.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.AccountBalActivity;
import com.gd.tcmmerchantclient.activity.account.WithdrawalsActivity;
import com.gd.tcmmerchantclient.dialog.MonthPickerDialog;
import com.gd.tcmmerchantclient.entity.BillListAdapter;
import com.gd.tcmmerchantclient.entity.BillListBean;
import com.gd.tcmmerchantclient.entity.ChoseTimeBean;
import com.gd.tcmmerchantclient.entity.CmbpayAccount;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 每日结算
 */
public class DailySettlementActivity extends BaseActivity {


    private Toolbar toolbar;
    private TextView walletText;
    private TextView calendarText;
    private LinearLayout calendarLayout;
    private RecyclerView billRecycler;

    /**
     * 1-based page counter; loadNextPage raises it before the request, and the failure paths lower
     * it again so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Set only from a successful response, so it stays 0 until then; a load-more before that moves
     * pageIndex to 2, which exceeds 0 and ends loading without a request.
     */
    private int totalPages;
    private List<BillListBean.BillListDetailBean> billList = new ArrayList<>();
    /**
     * Period data cached by fillData; the month picker can only be built once this is non-null.
     */
    private ChoseTimeBean choseTime;
    private BillListAdapter billAdapter;
    private MonthPickerDialog monthPickerDialog;

    /**
     * year and month are sent joined as "year-month"; month may be a single digit such as "3".
     */
    private String year;
    private String month;
    private String currentYear;
    private int currentMonth;
    private String periodType = "month";
    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_settlement;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        walletText = (TextView) findViewById(R.id.tv_mywallet);
        calendarText = (TextView) findViewById(R.id.tv_calendar);
        calendarLayout = (LinearLayout) findViewById(R.id.ll_calender);
        billRecycler = (RecyclerView) findViewById(R.id.recyclerview_billList);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        billRecycler.setLayoutManager(manager);
        billAdapter = new BillListAdapter(0, billList,DailySettlementActivity.this);
        billRecycler.setAdapter(billAdapter);

        // Defaults to the device's current month until fillData replaces it with the server's;
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
        Calendar cal = new GregorianCalendar();
        currentYear = "" + cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        month = String.valueOf(currentMonth);
        year = currentYear;
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        calendarLayout.setOnClickListener(this::showMonthPicker);
        // Passes the tapped row's date, month and year to the reconciliation screen.
        billAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DailySettlementActivity.this,DailyReconciliationActivity.class);
                intent.putExtra("date",billAdapter.getItem(position).date);
            intent.putExtra("month",billAdapter.getItem(position).month);
                intent.putExtra("year",billAdapter.getItem(position).year);
                startActivity(intent);

        });
        // Called when the list is scrolled to its end; loadNextPage decides whether another page
        // exists.
        billAdapter.setOnLoadMoreListener(this::loadNextPage, billRecycler);
        billAdapter.disableLoadMoreIfNotFullPage();
        walletText.setOnClickListener(this::onWalletClick);
    }

    @Override
    public void fillData() {
        super.fillData();
        // The second request depends on the first: its month comes from the StateTime response.
        // Both run on the io scheduler and only the final bill list is delivered on the main
        // thread.
        Network.getObserve()
                .StateTime()
                .compose(bindToLifecycle())
                .flatMap(new Func1<ChoseTimeBean, Observable<BillListBean>>() {
                    @Override
                    public Observable<BillListBean> call(ChoseTimeBean choseTimeBean) {
                        // These fields are written here on the io thread, before showBills reads
                        // year and month on the main thread.
                        choseTime = choseTimeBean;
                        ChoseTimeBean.MonthMapBean monthMapBean = choseTimeBean.getMonthMap();

                        year = monthMapBean.getNowYear();
                        month = monthMapBean.getNowMonth();

                        // Request body, e.g. pageIndex 1, year Y and month 7 give
                        // {"currentPage":"1","month":"Y-7"}.
                        Map map = new HashMap();
                        map.put("currentPage", pageIndex + "");
                        map.put("month", year + "-" + month);

                        String json = new com.google.gson.Gson().toJson(map);
                        return Network.getObserve().seller_bill_list(json);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BillListBean>() {
                               @Override
                               public void call(BillListBean billListBean) {
                                   showBills(billListBean);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onBillLoadError(throwable);
                            }
                        });
    }

    /**
     * Re-requests the current pageIndex for the selected year and month; used both after a month
     * change and for further pages, and errors go to onMoreBillsError, which lowers pageIndex
     * again.
     */
    public void getThisTimeData() {
        Map map = new HashMap();
        map.put("currentPage", pageIndex + "");
        map.put("month", year + "-" + month);
        String json = new com.google.gson.Gson().toJson(map);
        Network.getObserve().seller_bill_list(json)
                .compose(switchSchedulers())
                .subscribe(this::showBills, this::onMoreBillsError);
    }


    void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Ignores rapid repeat taps; the dialog is built once, after choseTime has arrived, and reused
     * afterwards, so a tap before the first StateTime response does nothing.
     */
    void showMonthPicker(View v) {
        if (!NetworkUtils.isFastClick()) {
            if (monthPickerDialog != null) {
                monthPickerDialog.show();
            } else if (choseTime != null) {
                monthPickerDialog = new MonthPickerDialog(this, choseTime.getMonthMap());
                monthPickerDialog.show();
                monthPickerDialog.setOnSelectTime(this::setMonth);
            }
        }
    }

    /**
     * Resetting to page 1 makes showBills replace the list instead of appending to it.
     */
    void setMonth(String nowYear, String nowMonth) {
        year = nowYear;
        month = nowMonth;
        pageIndex = 1;
        getThisTimeData();
    }

    /**
     * Pads a one-digit month with a zero: month "3" shows "年 03月", "11" shows "年 11月".
     */
    void showBills(BillListBean billListBean) {
        if (month.length() < 2) {
        calendarText.setText(year+"年 0" + month + "月 ");
        }else{
            calendarText.setText(year+"年 " + month + "月 ");
        }
        if (TextDateUtils.isSuccessCode(billListBean.op_flag, billListBean.info)) {
            totalPages = Integer.parseInt(billListBean.totalPage);
            // Page 1 clears the list and reloads it in full; later pages append the new rows and
            // close the loading footer.
            if (pageIndex == 1) {
                billList.clear();
                billList.addAll(billListBean.objs);
                if (billList.size() > 0) {
                } else {
                }
                billAdapter.setNewData(billList);
            } else {
                billAdapter.addData(billListBean.objs);
                billAdapter.loadMoreComplete();
            }
        } else {
            // A failure code undoes the increment made by loadNextPage; page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            billAdapter.loadMoreComplete();
        }

    }

    /**
     * Increments first and only then checks the limit, e.g. totalPages 3 and pageIndex 3 becomes 4
     * > 3, so loading ends and no request is sent.
     */
    void loadNextPage() {
        pageIndex++;
        if (pageIndex > totalPages) {
            billAdapter.loadMoreEnd();
        } else {
            getThisTimeData();
        }
    }

    void onWalletClick(View v) {
        if (!NetworkUtils.isFastClick()) {
            loadCmbpayAccount();
        }
    }

    /**
     * Any request failure only shows a toast; no screen is opened.
     */
    private void loadCmbpayAccount() {
        Network.getObserveHttps().getCmbpayAccount()
                .compose(applySchedulers(""))
                .subscribe(this::openAccount, throwable -> ViewUtils.showToast("请求失败"));
    }

    /**
     * A success with a blank account opens the withdrawal screen; otherwise the balance screen
     * receives the account data under "cmbaccount". A failure code opens nothing.
     */
    void openAccount(CmbpayAccount cmbpayAccount) {
        if (TextDateUtils.isSuccessCode(cmbpayAccount.getOp_flag(), cmbpayAccount.getInfo())) {
            if (TextDateUtils.isBlank(cmbpayAccount.getData().getAccount())) {
                startActivity(new Intent(this, WithdrawalsActivity.class));
            } else {
                Intent intent = new Intent(this, AccountBalActivity.class);
                intent.putExtra("cmbaccount", cmbpayAccount.getData());
                startActivity(intent);
            }
        }
    }

    /**
     * Error of the initial chained load; pageIndex is still 1 there, so it is left alone.
     */
    void onBillLoadError(Throwable throwable) {
        ViewUtils.showToast("服务器连接失败");
        billAdapter.loadMoreComplete();
    }

    /**
     * Same rollback rule as the failure branch of showBills.
     */
    void onMoreBillsError(Throwable throwable) {
        ViewUtils.showToast("服务器连接失败");
        if (pageIndex > 1) {
            pageIndex--;
        }
        billAdapter.loadMoreComplete();
    }
}
