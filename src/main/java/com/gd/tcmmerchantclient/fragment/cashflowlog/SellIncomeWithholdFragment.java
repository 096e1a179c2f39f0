/*
 * Shows one cash-flow record either as a sales-income deduction (detail type "24") or as a
 * historical entry (any other type). The detail type picks both the title set in initView and the
 * endpoint called in initData, storeincome or history. Both replies arrive as a HistoryBean, which
 * showHistory renders. initView must run before initData because it fills recordId and detailType
 * from the arguments. Each request is kept in the inherited subscription field.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.HistoryBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellIncomeWithholdFragment extends BaseFragment{
    private TextView awardTypeView;
    private TextView moneyView;
    private TextView explainView;
    private String recordId;//资金流水id
    private String detailType;//详情类型

    public static SellIncomeWithholdFragment newInstance(String id, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("detail_type",detailType);
        SellIncomeWithholdFragment fragment = new SellIncomeWithholdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Acts only when op_flag equals "success"; comparing from the literal means a null flag counts
     * as failure instead of throwing. Money with moneyType "out" gets a "-" sign and the
     * initEvents_222_2fb320 colour, and anything else gets "+" and the initEvents_222_f33 colour.
     * For example, type "out" with money 30 shows "-30".
     */
    protected void showHistory(HistoryBean historyBean) {
        String status = historyBean.getOp_flag();
        if ("success".equals(status) ){
            if ("out".equals(historyBean.getObjs().getMoneyType())){
                moneyView.setText("-"+historyBean.getObjs().getMoney());
                moneyView.setTextColor(getResources().getColor(R.color.initEvents_222_2fb320));
            }else {
                moneyView.setText("+"+historyBean.getObjs().getMoney());
                moneyView.setTextColor(getResources().getColor(R.color.initEvents_222_f33));
            }
            explainView.setText("说明："+historyBean.getObjs().getLog());
        }
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // The request body is the same in both branches; only the endpoint changes, and "24"
        // selects storeincome.
        if ("24".equals(detailType)){//销售收入扣款
            subscription = Network.getObserve()
                    .storeincome(new Gson().toJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HistoryBean>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            ViewUtils.showToast("服务器连接失败");
                        }
                        @Override
                        public void onNext(HistoryBean historyBean) {
                            showHistory(historyBean);
                        }
                });

        } else {
            // Any detail type other than "24", including null, falls through to the history
            // endpoint.
            subscription = Network.getObserve()
                    .history(new Gson().toJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HistoryBean>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            ViewUtils.showToast("服务器连接失败");
                        }
                        @Override
                        public void onNext(HistoryBean historyBeanBaseData) {
                            showHistory(historyBeanBaseData);
                            
                        }
                    });
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!=null){
            detailType = arguments.getString("detail_type");
            recordId = arguments.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_sell_income_withhold, null);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);
        explainView = (TextView) view.findViewById(R.id.tv_explain);
        moneyView = (TextView) view.findViewById(R.id.award_money);
        awardTypeView.getPaint().setFakeBoldText(true);
        // This is the same "24" test as in initData, so the title and the endpoint always agree
        // for a given detail type.
        if ("24".equals(detailType)){
            awardTypeView.setText("销售收入扣款");
        }else {
            awardTypeView.setText("历史数据");
        }

        return view;
    }

}
