/*
 * Shows a percentage-based award for one log item, together with the orders it was computed from.
 * initData sends the item id and detail type as JSON. On the main thread, fillAward picks labels
 * by detail type and fills the summary, the per-order list through DeliveryOtherAdapter, and the
 * counted and uncounted totals. detailType is read in initView and reused by fillAward, so it must
 * be set before the response arrives.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.DeliveryOtherAdapter;
import com.gd.tcmmerchantclient.entity.DeliveryOtherAw;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.MyListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 配送及时奖励、交叉配送奖励
 */
public class DeliveryOtherAwardFragment extends BaseFragment {
    /**
     * Values from the fragment arguments. detailType is sent in the request and also chooses the
     * label set in fillAward.
     */
    private String itemId;
    private String detailType;
    private TextView awardTypeText;
    private TextView awardMoneyText;

    private TextView explainText;
    private TextView dateText;
    private TextView allText;
    private MyListView orderListView;
    private TextView orderMoneyText;
    private TextView inOrderMoneyText;
    private TextView noOrderMoneyText;
    private TextView remarksText;
    private TextView typeText;

    /**
     * Skips everything unless op_flag is "success". The formula line shows the money, then the
     * counted amount times the rate. For example, money 1.5, calMoney 30 and commissionRate 5 give
     * "¥1.5(30*5%)".
     */
    private void fillAward(DeliveryOtherAw award) {
        if ("success".equals(award.getOp_flag())) {
            DeliveryOtherAw.ObjBean obj = award.getObj();
            // Only the exact string "8" selects the cross-delivery labels. Any other type, null
            // included, gets the timely-delivery labels.
            if ("8".equals(detailType)) {
                awardTypeText.setText("交叉配送奖励");
                explainText.setText("用户订单交叉配送奖励" + obj.getCommissionRate() + "%");
                typeText.setText("获得交叉配送奖励：");
                allText.setText("¥" + obj.getMoney() + "(" + obj.getCalMoney() + "*" + obj.getCommissionRate() + "%)");
            } else {
                awardTypeText.setText("配送及时奖励");
                explainText.setText("用户订单及时奖励" + obj.getCommissionRate() + "%");
                typeText.setText("获得配送及时奖励：");
                allText.setText("¥" + obj.getMoney() + "(" + obj.getCalMoney() + "*" + obj.getCommissionRate() + "%)");
            }
            // The header amount and the formula line both use getMoney, so they always show the
            // same award value.
            awardMoneyText.setText("+"+obj.getMoney());
            dateText.setText("奖励日期：" + obj.getAddTime());
            List<DeliveryOtherAw.ObjBean.OrderListBean> orderList = obj.getOrderList();
            // A fresh adapter over the response's order list is set on every successful load.
            DeliveryOtherAdapter adapter = new DeliveryOtherAdapter(activity);
            adapter.setList(orderList);
            orderListView.setAdapter(adapter);
            // calMoney is the amount the rate is applied to in the formula line. It is shown next
            // to totalMoney and notCalMoney.
            orderMoneyText.setText("¥" + obj.getTotalMoney());
            remarksText.setText("备注说明：" + obj.getRemark());
            inOrderMoneyText.setText("¥" + obj.getCalMoney());
            noOrderMoneyText.setText("¥" + obj.getNotCalMoney());
        }
    }

    /**
     * The keys "id" and "detail_type" must match the ones initView reads.
     */
    public static DeliveryOtherAwardFragment newInstance(String itemId, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", itemId);
        bundle.putString("detail_type", detailType);
        DeliveryOtherAwardFragment fragment = new DeliveryOtherAwardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The body is JSON with keys "id" and "detailType". detailType is sent unchanged, whether
        // it is "8" or anything else.
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("id", itemId);
        dataMap.put("detailType", detailType);
        String data = new Gson().toJson(dataMap);
        // The request runs on the IO scheduler, and onNext is moved to the main thread so
        // fillAward can update views.
        Network.getObserve().deliveryOtherAw(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryOtherAw>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a server-connection toast, and no view is filled.
                        ViewUtils.showToast("服务器连接失败");

                    }

                    @Override
                    public void onNext(DeliveryOtherAw deliveryFee) {
                        fillAward(deliveryFee);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fillAward's label choice depends on the detailType read here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            itemId = bundle.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_delivery_other_award, null);
        awardTypeText = (TextView) view.findViewById(R.id.award_type);
        awardMoneyText = (TextView) view.findViewById(R.id.award_money);
        explainText = (TextView) view.findViewById(R.id.tv_explain);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        allText = (TextView) view.findViewById(R.id.tv_all);
        orderListView = (MyListView) view.findViewById(R.id.lv_order);
        orderMoneyText = (TextView) view.findViewById(R.id.tv_order_money);
        inOrderMoneyText = (TextView) view.findViewById(R.id.tv_in_order_money);
        noOrderMoneyText = (TextView) view.findViewById(R.id.tv_no_order_money);
        remarksText = (TextView) view.findViewById(R.id.tv_remarks);
        typeText = (TextView) view.findViewById(R.id.tv_type);
        return view;
    }
}
