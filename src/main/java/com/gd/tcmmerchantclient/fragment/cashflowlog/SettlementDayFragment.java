/*
 * Shows a settlement record: its payout status, the receiving account, creation and processing
 * times, the bill period, and a breakdown of income, withdrawal, deduction, optional spending and
 * an optional remark. The flow is the same as on the other detail screens. newInstance fills the
 * arguments, initView copies them into recordId and detailType and binds the views, and initData
 * makes one settlementWeek request whose reply showSettlement renders. initView has to run before
 * initData, or the request carries null values.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.graphics.Paint;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettlementDayFragment extends BaseFragment {
    private TextView awardMoneyView;
    private TextView statusView;//是否已到账
    private TextView applyAccountView;
    private TextView buildTimeView;
    private TextView handleTimeView;
    private TextView progressView;
    private TextView billDateView;
    private TextView incomeView;
    private TextView outView;
    private TextView withdrawView;
    private TextView debitView;
    private TextView subtotalView;
    private LinearLayout otherContainer;
    private TextView otherView;
    private String recordId;//资金流水id
    private String detailType;//详情类型

    /**
     * Acts only on an op_flag of "success". A cash status of "0" means pending: the status badge
     * reads "处理中" on the my_red_btn_shape background and the finish-time line is hidden. Any other
     * value, including null, is treated as paid and shows the finish time instead.
     */
    private void showSettlement(SettlementWeek settlementWeek) {
        String status = settlementWeek.getOp_flag();
        if ("success".equals(status) ){
            SettlementWeek.obj settlement = settlementWeek.getObj();
            if ("0".equals(settlement.getCash_status())){
                statusView.setText("处理中");
                handleTimeView.setVisibility(View.GONE);//处理完成时间
                progressView.setText("处理进度：处理中");
                // The background is set only in the pending branch; a paid record keeps the badge
                // background from the layout.
                statusView.setBackgroundResource(R.drawable.my_red_btn_shape);
            }else {
                statusView.setText("已打款");
                handleTimeView.setText("处理时间："+settlement.getFinish_time());//处理完成时间
                progressView.setText("处理进度：已打款");
            }
            // The cash total appears twice, negated in the headline and plain in the subtotal: a
            // cash_total of 200 shows "-200" and "小计：200".
            awardMoneyView.setText("-"+settlement.getCash_total());
            subtotalView.setText("小计："+settlement.getCash_total());
            // payType and payAccount are read as fields, not through getters, and joined by a
            // full-width colon.
            applyAccountView.setText(settlement.payType+"："+settlement.payAccount);
            buildTimeView.setText("生成时间："+settlement.getAdd_time());
            billDateView.setText("账期："+settlement.getBill_date());
            incomeView.setText("收入："+settlement.getTotal_income());
            withdrawView.setText("提现："+settlement.getWithdraw_cash());
            debitView.setText("扣款："+settlement.getDeduct_total_income());
            String total_disbursement = settlement.getTotal_disbursement();
            // A blank total disbursement hides the spending line instead of leaving an empty "支出："
            // label.
            if (TextDateUtils.isBlank(total_disbursement)){
                outView.setVisibility(View.GONE);
            }else {
                outView.setText("支出："+total_disbursement);
            }
            String bill_remark = settlement.getBill_remark();
            // A blank remark hides the whole remark row. Otherwise the row is made visible
            // explicitly, so it shows even if the layout starts it hidden.
            if (TextDateUtils.isBlank(bill_remark)){
                otherContainer.setVisibility(View.GONE);
            }else {
                otherContainer.setVisibility(View.VISIBLE);
                otherView.setText(bill_remark);
                // setFlags replaces all of the Paint's flags with the underline flag, which clears
                // anti-aliasing; the next line switches anti-aliasing back on, so the two calls
                // must stay in this order.
                otherView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                otherView.getPaint().setAntiAlias(true);
            }
        }
    }

    public static SettlementDayFragment newInstance(String id, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("detail_type",detailType);
        SettlementDayFragment fragment = new SettlementDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // The request result is not kept in the inherited subscription field. Errors only show a
        // toast, and onCompleted does nothing.
        Network.getObserve()
                .settlementWeek(new Gson().toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SettlementWeek>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        ViewUtils.showToast("服务器连接失败");
                    }
                    @Override
                    public void onNext(SettlementWeek settlementWeek) {
                        showSettlement(settlementWeek);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!=null){
            detailType = arguments.getString("detail_type");
            recordId = arguments.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_settlement_day, null);
        awardMoneyView = (TextView) view.findViewById(R.id.tv_award_money);
        statusView = (TextView) view.findViewById(R.id.have_come);
        applyAccountView = (TextView) view.findViewById(R.id.tv_apply_account);
        buildTimeView = (TextView) view.findViewById(R.id.tv_build_time);
        handleTimeView = (TextView) view.findViewById(R.id.tv_handle_time);
        progressView = (TextView) view.findViewById(R.id.tv_progress);
        billDateView = (TextView) view.findViewById(R.id.tv_time);
        incomeView = (TextView) view.findViewById(R.id.tv_income);
        outView = (TextView) view.findViewById(R.id.tv_out);
        withdrawView = (TextView) view.findViewById(R.id.tv_withdraw);
        debitView = (TextView) view.findViewById(R.id.tv_debit);
        subtotalView = (TextView) view.findViewById(R.id.tv_subtotal);

        // This container wraps the remark text; showSettlement hides or shows the container as a
        // whole, not just the text view.
        otherContainer = (LinearLayout) view.findViewById(R.id.ll_other);
        otherView = (TextView) view.findViewById(R.id.tv_other);
        return view;
    }
}
