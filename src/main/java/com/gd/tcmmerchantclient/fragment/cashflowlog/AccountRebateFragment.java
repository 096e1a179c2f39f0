/*
 * Loads one rebate record from the server and fills a detail screen with its amounts. newInstance
 * stores the record id and type in the arguments. initView reads them back and binds the text
 * views. initData then posts both values as a JSON body and renders the reply on the main thread.
 * initData needs initView to have run first, because it reads the fields initView sets and
 * renderRebate writes into the views it found.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AccountRebate;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AccountRebateFragment extends BaseFragment {
    /**
     * Both fields stay null when the fragment was built without arguments.
     */
    private String detailType;
    private String recordId;
    private TextView awardMoneyText;
    private TextView specText;
    private TextView orderNumberText;
    private TextView getGoodsTimeText;
    private TextView nameText;
    private TextView peopleText;
    private TextView allMoneyText;
    private TextView serviceMoneyText;
    private TextView rewardText;
    private TextView totalText;

    @Override
    public void initData() {
        // The argument key is "detail_type" but the request key is "detailType", so the two
        // spellings must not be merged.
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // The request runs on the io scheduler, and results come back on the main thread so
        // renderRebate can update views.
        Network.getObserve().accountRebate(new Gson().toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountRebate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast, so the views keep whatever text the layout
                        // gave them.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(AccountRebate accountRebate) {
                        renderRebate(accountRebate);
                    }
                });
    }

    /**
     * Returns without touching any view unless op_flag is exactly "success". A null flag also
     * returns, since equals is called on the literal.
     */
    private void renderRebate(AccountRebate accountRebate) {
        if (!"success".equals(accountRebate.op_flag)) {
            return;
        }
        AccountRebate.Obj infornation = accountRebate.obj;
        // Rates are appended unchanged, and the percent signs come from this string. For example,
        // commission_rate 5 and reward_rate 2 give "…5%+奖励返利2%".
        specText.setText("邀请用户订单返利（服务费返还）" + infornation.commission_rate + "%+奖励返利" + infornation.reward_rate + "%");
        // The header and the total line both show reward_total.
        awardMoneyText.setText("+" + infornation.reward_total);
        orderNumberText.setText("订单号：" + infornation.order_id);
        getGoodsTimeText.setText("收货时间：" + infornation.finish_time);
        nameText.setText("收货人姓名：" + infornation.trueName);
        peopleText.setText("收货人：" + infornation.user_name);
        allMoneyText.setText("总价：¥" + infornation.total_price);
        serviceMoneyText.setText("服务费返还：¥" + infornation.commission);
        rewardText.setText("奖励：¥" + infornation.reward);
        totalText.setText("总计：¥" + infornation.reward_total);
    }

    /**
     * The id and type travel in the arguments Bundle, so initView can read them back after the
     * fragment is recreated.
     */
    public static AccountRebateFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("detail_type", type);
        AccountRebateFragment fragment = new AccountRebateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            recordId = bundle.getString("id");
        }
        // The layout is inflated with no parent, so it is not attached to container here.
        View view = View.inflate(activity, R.layout.activity_account_rebate, null);
        awardMoneyText = (TextView) view.findViewById(R.id.award_money);
        specText = (TextView) view.findViewById(R.id.tv_spec);
        orderNumberText = (TextView) view.findViewById(R.id.tv_ordernumber);
        getGoodsTimeText = (TextView) view.findViewById(R.id.tv_getgoodtime);
        peopleText = (TextView) view.findViewById(R.id.tv_people);
        allMoneyText = (TextView) view.findViewById(R.id.tv_allmoney);
        serviceMoneyText = (TextView) view.findViewById(R.id.tv_servicemoney);
        rewardText = (TextView) view.findViewById(R.id.tv_gohobi);
        totalText = (TextView) view.findViewById(R.id.tv_all);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        return view;
    }
}
