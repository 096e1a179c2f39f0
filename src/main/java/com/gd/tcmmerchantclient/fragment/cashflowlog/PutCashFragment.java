/*
 * Shows one withdrawal record. initView reads the id and detail type and binds the views. initData
 * posts both values as JSON to settlementWeek, and on the main thread showSettlement fills the
 * record from the reply's obj. cash_status decides between two displays: in progress, which hides
 * the handling-time views, and paid, which shows the finish time and a green status badge.
 * initData and showSettlement depend on initView having run first.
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
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 提现
 */
public class PutCashFragment extends BaseFragment {
    private TextView cashAmountView;   //提现金额
    private TextView accountView;
    private TextView applyTimeView;
    private TextView handleTimeView;
    private TextView receivedAmountView;    //实际到账
    private TextView poundageView;
    private TextView progressView;
    private TextView statusView;    //已打款还是处理中
    private TextView finishTimeView;    //处理完成时间
    private LinearLayout handleTimeLayout;    //处理完成时间的布局
    /**
     * Both come from the arguments written by newInstance and are sent as id and detailType.
     */
    private String fragmentId;
    private String detailType;
    public static PutCashFragment newInstance(String id, String type){
        Bundle arguments=new Bundle();
        arguments.putString("id",id);
        arguments.putString("detail_type",type);
       PutCashFragment fragment=new PutCashFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    private void showSettlement(SettlementWeek settlement) {
        // Only an exact "success" flag is displayed; otherwise the screen keeps its layout
        // defaults and no message appears.
        if ("success".equals(settlement.getOp_flag())){
            SettlementWeek.obj obj = settlement.getObj();
            // Only the string "0" means in progress; any other value, null included, is treated as
            // paid.
            if ("0".equals(obj.getCash_status())) {
                statusView.setText("处理中");
                // A pending withdrawal hides three views: the handle time, the separate
                // finish-time view and the layout around them.
                handleTimeView.setVisibility(View.GONE);
                finishTimeView.setVisibility(View.GONE);
                handleTimeLayout.setVisibility(View.GONE);
                progressView.setText("处理中");
            }else {
                statusView.setText("已打款");
                // For a paid record the finish time goes into handleTimeView, and finishTimeView
                // keeps whatever the layout defines.
                handleTimeView.setText(obj.getFinish_time());
                progressView.setText("已打款");
                // Only the paid state swaps the status background to the green shape; a pending
                // record keeps the layout's background.
                statusView.setBackgroundResource(R.drawable.my_green_btn_shape);
            }
            // The withdrawn total gets a leading minus, so a cash_total of 100 reads -100. The fee
            // and the received amount below are shown exactly as sent.
            cashAmountView.setText("-"+obj.getCash_total());
            accountView.setText(obj.getAlipay_account());
            applyTimeView.setText(obj.getAdd_time());
            poundageView.setText(obj.getCash_fee());
            receivedAmountView.setText(obj.getCash_seller_amount());

        }
    }

    @Override
    public void initData() {
        // Same body as the other log screens: id and detailType serialized to JSON with Gson.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",fragmentId);
        hashMap.put("detailType",detailType);
        Network.getObserve().settlementWeek(new Gson().toJson(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SettlementWeek>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows only this toast and changes nothing on screen.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(SettlementWeek week) {
                        showSettlement(week);

                    }
                });
    }

    @Override
    public View initView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null){
            detailType =  arguments.getString("detail_type");
            fragmentId = arguments.getString("id");
        }
        // Inflated with no parent, so the layout params of the layout's root are not applied.
        View view = View.inflate(activity, R.layout.activity_put_cash, null);
        cashAmountView = (TextView) view.findViewById(R.id.tv_award_money);
        accountView = (TextView) view.findViewById(R.id.tv_account);
        applyTimeView = (TextView) view.findViewById(R.id.tv_applytime);
        handleTimeView = (TextView) view.findViewById(R.id.tv_handletime);
        receivedAmountView = (TextView) view.findViewById(R.id.tv_withdraw);
        poundageView = (TextView) view.findViewById(R.id.tv_poundage);
        progressView = (TextView) view.findViewById(R.id.tv_progress);
        // statusView is the badge whose text and background showSettlement switches between the
        // pending and paid states.
        statusView = (TextView) view.findViewById(R.id.have_come);
        finishTimeView = (TextView)view.findViewById(R.id.tv_handletimete);
        handleTimeLayout = (LinearLayout) view.findViewById(R.id.ll_hand_time);

        return view;
    }
}
