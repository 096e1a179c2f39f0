/*
 * Shows the detail of one weekly settlement cash-flow entry. newInstance stores the entry id and
 * detail_type in the arguments. initView reads them back and binds the text views. initData then
 * posts both as JSON to the settlementWeek endpoint on an IO thread, and bindWeek fills the views
 * from the reply on the main thread. initData relies on initView having run first, because the
 * request fields come from it.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.SettlementWeek;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 结算（周）
 */

public class SettlementWeekFragment extends BaseFragment {

    private TextView awardMoneyView;
    private TextView accountView;
    private TextView buildTimeView;
    private TextView handleTimeView;
    private TextView progressView;
    private TextView dateRangeView;
    private TextView incomeView;
    private TextView withdrawView;
    private TextView debitView;
    private TextView subtotalView;
    /**
     * Filled from the arguments in initView, and null if the fragment was created without them.
     */
    private String itemId, detailType;
    private TextView statusView,handleTimeExtraView;
    private LinearLayout handTimeLayout;
    private TextView outMoneyView;

    /**
     * Binds only when op_flag is "success"; any other reply leaves the layout as inflated. A
     * cash_status of "0" means the entry is still processing, so the handle-time rows are hidden
     * and the badge turns red. Any other status counts as paid and shows finish_time.
     */
    private void bindWeek(SettlementWeek week) {
        if ("success".equals(week.getOp_flag())) {
            SettlementWeek.obj obj = week.getObj();
            if ("0".equals(obj.getCash_status())) {
                statusView.setText("处理中");

                handleTimeView.setVisibility(View.GONE);
                handleTimeExtraView.setVisibility(View.GONE);
                handTimeLayout.setVisibility(View.GONE);

                progressView.setText("处理中");
                statusView.setBackgroundResource(R.drawable.my_red_btn_shape);
            } else {
                statusView.setText("已打款");
                handleTimeView.setText(obj.getFinish_time());
                progressView.setText("已打款");
            }
            // The headline shows cash_total as an outflow, so "120.00" becomes "-120.00", while
            // the subtotal keeps the plain value.
            awardMoneyView.setText("-" + obj.getCash_total());
            subtotalView.setText(obj.getCash_total());
            accountView.setText(obj.getAlipay_account());
            buildTimeView.setText(obj.getAdd_time());
            // The start and end dates are joined with 至, so a start of "A" and an end of "B" give
            // "A至B".
            dateRangeView.setText(obj.getStart_date() + "至" + obj.getEnd_date());
            incomeView.setText(obj.getTotal_income());
            withdrawView.setText(obj.getWithdraw_cash());
            debitView.setText(obj.getDeduct_total_income());
            String total_disbursement = obj.getTotal_disbursement();
            // A blank total_disbursement hides the row instead of showing an empty label.
            // Otherwise a value of "35.5" shows as "总支出：35.5".
            if (TextDateUtils.isBlank(total_disbursement)) {
                outMoneyView.setVisibility(View.GONE);
            } else {
                outMoneyView.setText("总支出：" + total_disbursement);
            }
        }
    }

    /**
     * The keys "id" and "detail_type" must match the ones initView reads back.
     */
    public static SettlementWeekFragment newInstance(String id, String detail_type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("detail_type", detail_type);
        SettlementWeekFragment fragment = new SettlementWeekFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The request body is a JSON object holding itemId and detailType under the keys "id" and
        // "detailType".
        Map<String, String> map = new HashMap<>();
        map.put("id", itemId);
        map.put("detailType", detailType);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        // The call runs on an IO thread and results arrive on the Android main thread, so bindWeek
        // can update views directly.
        Network.getObserve().settlementWeek(json)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<SettlementWeek>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows the same toast and leaves the views unbound.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(SettlementWeek obj) {
                        bindWeek(obj);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here, before initData runs, because initData uses these fields
        // for its request.
        Bundle arguments = getArguments();
        if (arguments!=null){
            detailType = arguments.getString("detail_type");
            itemId = arguments.getString("id");
        }

        // The layout is inflated with the inherited activity field and no parent view.
        View rootView = View.inflate(activity, R.layout.activity_settlement_week, null);
        awardMoneyView = (TextView) rootView.findViewById(R.id.tv_award_money);
        accountView = (TextView) rootView.findViewById(R.id.tv_account);
        buildTimeView = (TextView) rootView.findViewById(R.id.tv_build_time);
        handleTimeView = (TextView) rootView.findViewById(R.id.tv_handle_time);
        progressView = (TextView) rootView.findViewById(R.id.tv_progress);
        dateRangeView = (TextView) rootView.findViewById(R.id.tv_time);
        incomeView = (TextView) rootView.findViewById(R.id.tv_income);
        withdrawView = (TextView) rootView.findViewById(R.id.tv_withdraw);
        debitView = (TextView) rootView.findViewById(R.id.tv_debit);
        subtotalView = (TextView) rootView.findViewById(R.id.tv_subtotal);
        statusView = (TextView) rootView.findViewById(R.id.have_come);
        handleTimeExtraView = (TextView) rootView.findViewById(R.id.tv_handle_timete);
        handTimeLayout = (LinearLayout) rootView.findViewById(R.id.ll_hand_time);
        outMoneyView = (TextView) rootView.findViewById(R.id.tv_outmoney);

        return rootView;
    }
}
