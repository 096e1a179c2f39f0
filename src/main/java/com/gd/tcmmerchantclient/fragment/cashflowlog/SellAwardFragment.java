/*
 * Shows a sales-reward cash-flow record: the rebate period, the total reward, the commission and
 * reward rates, and a list of per-order rows. newInstance stores the id and detail type, and
 * initView restores them and binds the views. initData sends them through the cashFlow request,
 * and showSellAward writes the reply to the screen. initData depends on initView having already
 * filled recordId and detailType.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.SellAwardAdapter;
import com.gd.tcmmerchantclient.entity.SellAward;
import com.gd.tcmmerchantclient.entity.SellAwardBean;
import com.gd.tcmmerchantclient.entity.SellOrderDetail;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SellAwardFragment extends BaseFragment{
    private TextView serviceMoneyView;
    private TextView timeView;
    private ListView listView;
    private SellAwardAdapter adapter;
    /**
     * Starts as an empty list so the field is not null before a reply arrives; showSellAward
     * replaces it with the list from the reply.
     */
    private ArrayList<SellOrderDetail> details = new ArrayList<>();
    private String recordId;
    private String detailType;
    private TextView awardMoneyView;
    private TextView awardTypeView;


    public static SellAwardFragment newInstance(String id, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("detail_type",detailType);
        SellAwardFragment fragment = new SellAwardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only a reply accepted by TextDateUtils.isSuccessCode updates the views. An empty string is
     * passed as the message rather than a server info text. A fresh SellAwardAdapter is built on
     * each call and handed the new details, so a repeated reply replaces the rows rather than
     * appending to them.
     */
    void showSellAward(SellAwardBean sellAwardBean) {
        String statusCode = sellAwardBean.getOp_flag();
        String msg = "";
        if (TextDateUtils.isSuccessCode(statusCode,msg)){
            SellAward sellAward = sellAwardBean.getObj();
            timeView.setText("返利周期：" + sellAward.getStart_date() + "至" + sellAward.getEnd_date());
            awardMoneyView.setText("+"+sellAward.getReward_total());
            // The rates are inserted as received and followed by a literal "%": commission 5 and
            // reward 2 give "…（服务费返还）5%+奖励返利2%".
            serviceMoneyView.setText("邀请用户订单返利（服务费返还）"+sellAward.getCommission_rate()
                    + "%+奖励返利"+sellAward.getReward_rate()+"%");
            details = sellAward.getDetails();
            adapter = new SellAwardAdapter(activity);
            adapter.setList(details);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // Unlike the other detail screens, this request is serialized with fastjson, but it sends
        // the same two keys.
        Network.getObserve()
                .cashFlow(JSONObject.toJSONString(params))
                .compose(switchSchedulers())
                .subscribe(this::showSellAward,
                        throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!=null){
            detailType = arguments.getString("detail_type");
            recordId = arguments.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_sellaward, null);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);
        // Fake bold thickens the title through its Paint without changing the typeface.
        awardTypeView.getPaint().setFakeBoldText(true);
        serviceMoneyView = (TextView)view.findViewById(R.id.service_money);
        awardMoneyView = (TextView) view.findViewById(R.id.award_money);
        listView = (ListView)view.findViewById(R.id.list_sell_award);
        timeView = (TextView) view.findViewById(R.id.time);
        return view;
    }
}
