/*
 * Shows the fee for a single delivered order. newInstance packs the item id and detail type as
 * arguments, and initView reads them back and binds the views. initData posts the two values as
 * JSON to the delivery-fee endpoint. The response arrives on the main thread at fillFee, which
 * fills the views only when op_flag is "success".
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.DeliveryFee;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 配送费
 */
public class DeliveryFeeFragment extends BaseFragment {
    private String itemId;
    private String detailType;
    private TextView shipPriceText;
    private TextView orderNumberText;
    private TextView addTimeText;
    private TextView deliveryTimeText;
    private TextView buyerNameText;
    private TextView buyerPhoneText;
    private TextView addressText;
    private TextView moneyText;

    /**
     * The ship price appears twice: as a "+" amount in the header and after "配送费： ¥" in the detail
     * line. Any op_flag other than "success" leaves every view as inflated.
     */
    private void fillFee(DeliveryFee fee) {
        if ("success".equals(fee.getOp_flag())) {
            DeliveryFee.Obj obj = fee.getObj();
            shipPriceText.setText("+"+obj.getShipPrice());
            orderNumberText.setText("订单号： " + obj.getOrderId());
            addTimeText.setText("下单时间： " + obj.getAddTime());
            deliveryTimeText.setText("配送时间： " + obj.getDeliveryTime());
            buyerNameText.setText("收货人： " + obj.getBuyerName());
            buyerPhoneText.setText("手机： " + obj.getBuyerTelephone());
            moneyText.setText("配送费： ¥" + obj.getShipPrice());
        }
    }

    /**
     * The keys "id" and "detail_type" must match the ones read in initView.
     */
    public static DeliveryFeeFragment newInstance(String itemId, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", itemId);
        bundle.putString("detail_type", detailType);
        DeliveryFeeFragment fragment = new DeliveryFeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Sent as a JSON object whose keys are "id" and "detailType", unlike the "detail_type"
        // argument key.
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("id", itemId);
        dataMap.put("detailType", detailType);
        String data = new Gson().toJson(dataMap);
        // Network work runs on the IO scheduler. observeOn moves onNext back to the main thread so
        // fillFee can touch views.
        Network.getObserve().deliveryfee(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryFee>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call shows a server-connection toast and fills nothing.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(DeliveryFee deliveryFee) {
                        fillFee(deliveryFee);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read back with the same keys newInstance wrote. Without arguments, both
        // values stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            itemId = bundle.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_delivery_fee, null);

        // These views must be bound before a response reaches fillFee, which writes to them
        // without null checks.
        shipPriceText = (TextView) view.findViewById(R.id.tv_award_money);
        orderNumberText = (TextView) view.findViewById(R.id.tv_order_number);
        addTimeText = (TextView) view.findViewById(R.id.tv_addTime);
        deliveryTimeText = (TextView) view.findViewById(R.id.tv_deliveryTime);
        buyerNameText = (TextView) view.findViewById(R.id.tv_name);
        buyerPhoneText = (TextView) view.findViewById(R.id.tv_phone);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        moneyText = (TextView) view.findViewById(R.id.tv_money);
        return view;
    }


}
