package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ChargeBack;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Fetches one chargeback or penalty record and shows it. The title and an optional
 * deduction-period row depend on the detail type. newInstance puts the id and type in the
 * arguments, and initView reads them back and binds the views. initData posts both values as JSON,
 * then runs showChargeBack on the main thread. On a failed reply, the server's info message is
 * shown as a toast instead of the details. initData and showChargeBack use the fields initView
 * sets, so initView must run first.
 */
public class ChargebackComplaintFragment extends BaseFragment {
    private TextView typeText;
    private TextView moneyText;
    private TextView dateText;
    private TextView explainText;
    private TextView timeText;
    private TextView punishMoneyText;
    private String detailType;
    private String recordId;

    /**
     * Only an op_flag of exactly "success" fills the views. Any other value, null included, goes
     * to the toast branch.
     */
    private void showChargeBack(ChargeBack chargeBack) {
        if ("success".equals(chargeBack.getOp_flag())) {
            ChargeBack.ObjBean objBean = chargeBack.getObj();
            // detailType "27" sets the first title and the period row, and "29" sets a second
            // title. Any other value, null included, falls back to the last title.
            if ("27".equals(detailType)) {
                typeText.setText("红线投诉");
                String style = objBean.getDeductServiceBegin();
                // The row is made visible first and hidden afterwards if needed. For example, a
                // blank begin date or adjust "true" leaves it GONE even though its text was set.
                timeText.setVisibility(View.VISIBLE);
                timeText.setText("服务费+配送费扣除周期：" + style + "至" + objBean.getDeductServiceEnd());
                if (TextDateUtils.isBlank(style)
                        || "true".equals(objBean.getAdjust())) {
                    timeText.setVisibility(View.GONE);
                }
            } else if ("29".equals(detailType)) {
                typeText.setText("刷单处罚");
            } else {
                typeText.setText("一般投诉");
            }
            // These fields are filled for every type once op_flag is "success".
            dateText.setText("处罚日期：" + objBean.getDealDate());
            // The same money value appears as the negative header amount and as the penalty line.
            moneyText.setText("-" + objBean.getMoney());
            explainText.setText("说明：" + objBean.getLog());
            punishMoneyText.setText("处罚金额：¥" + objBean.getMoney());
        } else {
            // A blank info message shows no toast, so the screen stays unchanged.
            if (!TextDateUtils.isBlank(chargeBack.getInfo())) {
                ViewUtils.showToast(chargeBack.getInfo());
            }
        }
    }

    public static ChargebackComplaintFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("detail_type", type);
        ChargebackComplaintFragment fragment = new ChargebackComplaintFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        // The request runs on the io scheduler, and the reply is observed on the main thread
        // because showChargeBack updates views.
        Network.getObserve().chargeBack(new Gson().toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChargeBack>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows only a fixed toast and leaves the views
                        // untouched.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(ChargeBack chargeBack) {
                        showChargeBack(chargeBack);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            recordId = bundle.getString("id");
        }
        // The layout is inflated with no parent, and the text views are looked up once and kept
        // for showChargeBack.
        View view = View.inflate(activity, R.layout.activity_chargeback_complaint, null);
        typeText = (TextView) view.findViewById(R.id.award_type);
        moneyText = (TextView) view.findViewById(R.id.award_money);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        explainText = (TextView) view.findViewById(R.id.tv_explain);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        punishMoneyText = (TextView) view.findViewById(R.id.tv_punish_money);
        return view;
    }
}
