/*
 * Shows a service reward or deduction tied to a customer order. initView restores the record id
 * and detail type and binds the views, initData posts both to serviceReward, and showServiceReward
 * fills the screen. The wording depends on the detail type: "6" is a good-review reward, "28" a
 * bad-review deduction, and any other value a plain service reward. On success, the order fields
 * are written in all three cases: receiver name, order number, receipt time, telephone and total
 * price. initData relies on initView having set recordId and detailType first.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ServiceReward;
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

public class ServiceRewardFragment extends BaseFragment{
    private String recordId;//资金流水id
    private String detailType;//详情类型

    private TextView moneyView;
    private TextView orderIdView;//订单号
    private TextView finishTimeView;//收货时间
    private TextView telephoneView;//收货人
    private TextView totalPriceView;//总价
    private TextView rewardView;//总计服务奖励
    private TextView explainView;//说明
    private TextView trueNameView;//收货人
    private TextView evaluateView;//商品评价
    private TextView awardTypeView;
    private TextView remarksView;

    /**
     * Success means an exact "success" op_flag; on any other flag the server's info text is shown
     * as a toast, unless it is blank.
     */
    private void showServiceReward(ServiceReward serviceReward) {
        String status = serviceReward.getOp_flag();
        if ("success".equals(status) ){
            ServiceReward.ObjBean obj = serviceReward.getObj();
            // Only this branch reveals the remarks line. The reward line is built from text in the
            // reply and computes nothing itself: money 3, calculateTotalMoney 100 and rate 3 give
            // "服务奖励：¥3(100*3%)".
            if ("6".equals(detailType)){
                evaluateView.setVisibility(View.VISIBLE);
                evaluateView.setText("商品评价："+obj.getEval());
                explainView.setText("用户订单好评奖励"+obj.getCommissionRate()+"%");
                moneyView.setText("+"+obj.getMoney());
                rewardView.setText("服务奖励：¥" + obj.getMoney()
                        + "(" + obj.getCalculateTotalMoney() + "*"
                        + obj.getCommissionRate()+ "%)");
                awardTypeView.setText("服务奖励");
                remarksView.setVisibility(View.VISIBLE);
                remarksView.setText("备注说明："+obj.getRemark());

            } else if ("28".equals(detailType)){
                //商品评价：差评（扣款）
                evaluateView.setVisibility(View.VISIBLE);
                // For type "28" the amount gets a minus sign and the initEvents_222_2fb320 colour,
                // and the deduction line shows only the amount, with no formula.
                evaluateView.setText("商品评价："+obj.getEval());
                awardTypeView.setText("服务扣款");
                moneyView.setText("-"+obj.getMoney());
                moneyView.setTextColor(getResources().getColor(R.color.initEvents_222_2fb320));
                explainView.setText("用户订单差评扣款"+obj.getCommissionRate()+"%");
                rewardView.setText("服务扣款：¥" + obj.getMoney());
            }else {
                // In the default branch the formula's base is getTotalPrice instead of
                // getCalculateTotalMoney, so total 80 and rate 5 give "(80*5%)". The evaluation
                // and remark lines keep their layout visibility.
                explainView.setText("用户订单服务奖励"+obj.getCommissionRate()+"%");
                moneyView.setText("+"+obj.getMoney());
                awardTypeView.setText("服务奖励");
                rewardView.setText("服务奖励：¥" + obj.getMoney() + "("
                        + obj.getTotalPrice() + "*"
                        + obj.getCommissionRate()+ "%)");
            }
            // These order fields are filled after whichever branch ran.
            trueNameView.setText("收货人姓名："+obj.getTrueName());
            orderIdView.setText("订单号："+obj.getOrderId());
            finishTimeView.setText("收货时间："+obj.getFinishTime());
            telephoneView.setText("收货人："+obj.getTelephone());
            totalPriceView.setText("总价：¥" +obj.getTotalPrice());
        }else{
            String msg= serviceReward.getInfo();
            if (!TextDateUtils.isBlank(msg)){
                ViewUtils.showToast(msg);
            }

        }
    }

    /**
     * Stores the id and detail type under the keys initView reads back.
     */
    public static ServiceRewardFragment newInstance(String id, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("detail_type",detailType);
        ServiceRewardFragment fragment = new ServiceRewardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // The subscription is kept in the inherited field. A failure shows a "server connection
        // failed" toast and nothing more, and onCompleted does nothing.
        subscription = Network.getObserve()
                .serviceReward(new Gson().toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceReward>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ViewUtils.showToast("服务器连接失败");
                    }
                    @Override
                    public void onNext(ServiceReward serviceReward) {

                        showServiceReward(serviceReward);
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
        View view = View.inflate(activity, R.layout.activity_service_reward, null);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);
        moneyView = (TextView) view.findViewById(R.id.award_money);
        explainView = (TextView) view.findViewById(R.id.tv_explain);
        orderIdView = (TextView) view.findViewById(R.id.tv_ordernumber);
        finishTimeView = (TextView) view.findViewById(R.id.tv_getgoodtime);
        telephoneView = (TextView) view.findViewById(R.id.tv_people);
        totalPriceView = (TextView) view.findViewById(R.id.tv_allmoney);
        evaluateView = (TextView) view.findViewById(R.id.tv_evaluate);
        rewardView = (TextView) view.findViewById(R.id.tv_reward);
        trueNameView = (TextView) view.findViewById(R.id.tv_name);
        remarksView = (TextView) view.findViewById(R.id.tv_remarks);
        return view;
    }
}
