/*
 * Shows one cash-flow record as an "other sales reward". newInstance packs the record id and
 * detail type into the fragment arguments, and initView reads them back and binds the text views.
 * initData then posts both values as JSON to the reconciliation endpoint and hands the reply to
 * showReconciliation. Because initData reads fields that only initView sets, initView has to run
 * first or the request carries null values.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ReconBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ReconciliationFragment extends BaseFragment{
    private TextView explainView;
    private TextView moneyView;
    private TextView timeView;
    private String recordId;//资金流水id
    private String detailType;//详情类型
    private TextView awardMoneyView;
    private TextView awardTypeView;

    /**
     * The keys "id" and "detail_type" must match the ones initView reads back; the request body
     * uses "detailType" instead.
     */
    public static ReconciliationFragment newInstance(String id, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("detail_type",detailType);
        ReconciliationFragment fragment = new ReconciliationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the views only when TextDateUtils.isSuccessCode accepts the op_flag and info pair;
     * otherwise the layout keeps what it was inflated with. The same money value feeds both the
     * "+" headline and the amount line, so a money of 12.5 shows as "+12.5" and "奖励金额：¥12.5".
     */
    void showReconciliation(ReconBean reconBean) {
        String statusCode = reconBean.op_flag;
        String msg = reconBean.info;
        if (TextDateUtils.isSuccessCode(statusCode,msg)){
            ReconBean.ObjBean infoBean = reconBean.obj;
            awardTypeView.setText("其他销售奖励");
            awardMoneyView.setText("+"+infoBean.money);
            timeView.setText("奖励日期："+infoBean.addTime);
            moneyView.setText("奖励金额：¥" +infoBean.money);
            explainView.setText("说明："+infoBean.log);
        }
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // A network error only raises a "server connection failed" toast, and a reply that fails
        // the success check is dropped without a message.
        Network.getObserve()
                .reconciliation(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(this::showReconciliation,
                        throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!=null){
            detailType = arguments.getString("detail_type");
            recordId = arguments.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_reconciliation, null);
        explainView = (TextView) view.findViewById(R.id.tv_explain);
        moneyView = (TextView) view.findViewById(R.id.tv_money);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        awardMoneyView = (TextView) view.findViewById(R.id.award_money);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);

        return view;
    }

}
