package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.DeliveryOtherAw;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one cross-delivery reward record and shows the reward, its calculation and the order
 * details. newInstance stores the id and type in the arguments, and initView reads them back and
 * binds the views. initData posts both values as JSON through switchSchedulers. It then hands
 * results to a CrossDeliveryConsumer built with this fragment and errors to
 * CrossDeliveryErrorHandler. showDelivery and showConnectError are package-visible so those
 * classes can call them. initView must run before initData, because the request uses the fields it
 * sets.
 */
public class CrossDeliveryFragment extends BaseFragment {
    private String detailType;
    private String recordId;
    private TextView typeText;
    private TextView moneyText;
    private TextView explainText;
    private TextView orderNumberText;
    private TextView telephoneText;
    private TextView peopleText;
    private TextView orderTimeText;
    private TextView totalMoneyText;
    private TextView rewardsText;
    private TextView remarksText;

    /**
     * The method is static, so the error path needs no fragment instance. The Throwable is ignored
     * and only a fixed toast appears.
     */
    static void showConnectError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    public static CrossDeliveryFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("detail_type", type);
        CrossDeliveryFragment fragment = new CrossDeliveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The argument key is "detail_type" but the request key is "detailType".
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        Network.getObserve().crossDelivery(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(CrossDeliveryConsumer.create(this), CrossDeliveryErrorHandler.create());
    }

    /**
     * Nothing is shown unless isSuccessCode accepts the op_flag and info pair.
     */
    void showDelivery(DeliveryOtherAw deliveryOtherAw) {
        if (TextDateUtils.isSuccessCode(deliveryOtherAw.getOp_flag(), deliveryOtherAw.getInfo())) {
            DeliveryOtherAw.ObjBean objBean = deliveryOtherAw.getObj();
            typeText.setText("交叉配送奖励");
            explainText.setText("用户订单交叉配送奖励" + objBean.getCommissionRate() + "%");
            // The reward is shown from the server's value, not computed here. For example, money
            // 6, calMoney 200 and rate 3 read "¥6(200*3%)".
            rewardsText.setText("获得交叉配送奖励：     ¥" + objBean.getMoney() + "(" + objBean.getCalMoney() + "*" + objBean.getCommissionRate() + "%)");
            moneyText.setText("+" + objBean.getMoney());
            // Each pass overwrites the same four views, so only the last order stays on screen. An
            // empty list leaves those rows unchanged.
            for (DeliveryOtherAw.ObjBean.OrderListBean order : objBean.getOrderList()) {
                orderNumberText.setText("订单号：" + order.getOrderId());
                telephoneText.setText("手机号：" + order.getTelephone());
                peopleText.setText("收货人：" + order.getTrueName());
                orderTimeText.setText("下单时间：" + order.getBuyerAddTime());
            }
            remarksText.setText("备注说明：" + objBean.getRemark());
            totalMoneyText.setText("订单金额：¥" + objBean.getTotalMoney());
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            recordId = bundle.getString("id");
        }
        // The layout is inflated with no parent, and the views are looked up once for
        // showDelivery.
        View view = View.inflate(activity, R.layout.activity_cross_delivery, null);
        typeText = (TextView) view.findViewById(R.id.award_type);
        moneyText = (TextView) view.findViewById(R.id.award_money);
        explainText = (TextView) view.findViewById(R.id.tv_explain);
        orderNumberText = (TextView) view.findViewById(R.id.tv_ordernumber);
        telephoneText = (TextView) view.findViewById(R.id.tv_telephone);
        peopleText = (TextView) view.findViewById(R.id.tv_people);
        orderTimeText = (TextView) view.findViewById(R.id.tv_ordertime);
        totalMoneyText = (TextView) view.findViewById(R.id.tv_money);
        rewardsText = (TextView) view.findViewById(R.id.tv_rewards);
        remarksText = (TextView) view.findViewById(R.id.tv_remarks);
        return view;
    }
}
