/*
 * Shows one transfer-order cash-flow entry from either side of the transfer. newInstance packs the
 * id and detail_type into the arguments, and initView restores them and binds the views. initData
 * posts them as JSON to the transferOrder endpoint, and bindOrder fills the views from the reply
 * on the main thread. The detail_type picks the viewpoint: "111" shows the fee as income with the
 * initiator's name, and any other code shows it as a deduction with the acceptor's name.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.TransferOrder;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 转单
 */

public class TransferOrderFragment extends BaseFragment {

    private TextView awardMoneyView,statusView,weightView,timeView,countView,nameView,rollOutTimeView,rollInTimeView,moneyView;
    /**
     * Set in initView from the arguments. detailType also decides how bindOrder labels the amount
     * and the name.
     */
    private String itemId, detailType;

    /**
     * Does nothing unless op_flag is "success". For a shipReward of "8", code "111" gives "+8" and
     * any other code gives "-8", each in its own color resource.
     */
    private void bindOrder(TransferOrder order) {
        if ("success".equals(order.getOp_flag())) {
            TransferOrder.Obj obj = order.getObj();
            if ("111".equals(detailType)) {
                awardMoneyView.setText("+" + obj.getShipReward());
                awardMoneyView.setTextColor(getResources().getColor(R.color.initEvents_222_f33));
                nameView.setText("转单人： " + obj.getInitiatorName());
            } else {
                awardMoneyView.setText("-" + obj.getShipReward());
                awardMoneyView.setTextColor(getResources().getColor(R.color.initEvents_222_2fb320));
                nameView.setText("接单人： " + obj.getAcceptName());
            }
            // The remaining rows are the same for both sides, and the weight gets a "kg" suffix,
            // so "3.5" shows as "转单重量: 3.5kg".
            weightView.setText("转单重量: "+ obj.getOrderWT() + "kg");
            timeView.setText("配送时间： " + obj.getDeliveryTime());
            countView.setText("配送订单数： "+obj.getOrderCount());
            rollOutTimeView.setText("转单时间： " + obj.getInitiatorTime());
            rollInTimeView.setText("接单时间： "+obj.getAcceptTime());
            moneyView.setText("额外辛苦费： ¥"+obj.getShipReward());
        }
    }

    public static TransferOrderFragment newInstance(String id, String detail_type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("detail_type", detail_type);
        TransferOrderFragment fragment = new TransferOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", itemId);
        map.put("detailType", detailType);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        // Unlike the weekly settlement screen, this screen stores the subscription in the
        // inherited subscription field.
        subscription = Network.getObserve().transferOrder(json)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransferOrder>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows one toast and leaves the views unbound.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(TransferOrder obj) {
                        bindOrder(obj);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before initData, which sends these two fields in its request.
        Bundle arguments = getArguments();
        if (arguments!=null){
            detailType = arguments.getString("detail_type");
            itemId = arguments.getString("id");
        }
        View rootView = View.inflate(activity, R.layout.activity_transfer_order, null);
        awardMoneyView = (TextView) rootView.findViewById(R.id.tv_award_money);
        statusView = (TextView) rootView.findViewById(R.id.have_come);
        weightView = (TextView) rootView.findViewById(R.id.tv_weight);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        rollOutTimeView = (TextView) rootView.findViewById(R.id.tv_rollouttime);
        rollInTimeView = (TextView) rootView.findViewById(R.id.tv_rollintime);
        moneyView = (TextView) rootView.findViewById(R.id.tv_money);
        // The status badge's background is set here once rather than in bindOrder, so it stays the
        // same whatever the reply contains.
        statusView.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.rectangle_button));
        return rootView;
    }
}
