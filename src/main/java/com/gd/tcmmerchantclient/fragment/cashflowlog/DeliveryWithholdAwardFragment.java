/*
 * Shows one delivery withholding record. newInstance stores an id and a detail type as arguments.
 * initView reads them back, binds the views and builds a list adapter over the shared details
 * list. initData posts both values as JSON to the server, and the reply arrives on the main
 * thread, where showAward fills the totals and appends its detail rows. initData and showAward
 * both depend on initView having run first, because they read the fields it sets.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.DeliveryWithholdAwardAdapter;
import com.gd.tcmmerchantclient.entity.DeliveryWithholdAwardBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class DeliveryWithholdAwardFragment extends BaseFragment {
    private TextView awardTypeView;
    private TextView awardMoneyView;
    private TextView lastWeekMoneyView;
    private TextView totalPriceView;
    private ListView listView;
    /**
     * Backing list handed to the adapter in initView; showAward adds to this same object, and that
     * is how new rows reach the adapter.
     */
    private ArrayList<DeliveryWithholdAwardBean> details;
    DeliveryWithholdAwardAdapter adapter;




    private String fragmentId;
    private String detailType;
    /**
     * The id and type are stored under the keys "id" and "detail_type", the same keys initView
     * reads back. A fragment built without this factory leaves both fields null.
     */
    public static DeliveryWithholdAwardFragment newInstance(String id, String type){
        Bundle arguments=new Bundle();
        arguments.putString("id",id);
        arguments.putString("detail_type",type);
        DeliveryWithholdAwardFragment fragment=new DeliveryWithholdAwardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    //填充奖励
    protected void showAward(DeliveryWithholdAwardBean award) {
        // Any flag other than an exact "success", null included, leaves the screen untouched and
        // shows no message.
        if ("success".equals(award.getOp_flag())){
            awardMoneyView.setText("-"+award.getDeduct_total());
            lastWeekMoneyView.setText("上周配送奖励费用：¥" + award.getReward_total());
            totalPriceView.setText("¥" + award.getDeduct_total());
            // Rows are appended, not replaced, so a second successful reply would add its details
            // after the first ones.
            details.addAll(award.getDetails());
            adapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged, so the helper works on the list with the new rows
            // already in the adapter.
            ViewUtils.setListViewHeightBasedOnChildren(listView);
        }

    }

    @Override
    public void initData() {


        // The request body is this map serialized to JSON, for example
        // {"id":"12","detailType":"3"}. The key here is detailType, while the argument key is
        // detail_type.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",fragmentId);
        hashMap.put("detailType",detailType);
        Network.getObserve().deliveryWithholdAward(new Gson().toJson(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryWithholdAwardBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows this connection-failed toast; the views keep
                        // whatever they held before.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(DeliveryWithholdAwardBean award) {
                        showAward(award);

                    }
                });

    }

    @Override
    public View initView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Bundle arguments = getArguments();
       if (arguments != null){
           detailType =  arguments.getString("detail_type");
           fragmentId = arguments.getString("id");
       }
        // Inflated with no parent, so the layout params of the layout's root element are not
        // applied.
        View view = View.inflate(activity, R.layout.activity_delivery_withhold, null);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);
        lastWeekMoneyView = (TextView) view.findViewById(R.id.tv_deliverywithholdactivity_lastweekmoney);
        awardMoneyView = (TextView) view.findViewById(R.id.award_money);
        listView = (ListView) view.findViewById(R.id.list_sell_award);
        totalPriceView = (TextView) view.findViewById(R.id.tv_deliverywithholdactivity_totalprice);
        // Only the typeface of this label is made bold; no code here sets its text, so that text
        // comes from the layout.
        awardTypeView.getPaint().setFakeBoldText(true);
        details=new ArrayList<>();
        adapter=new DeliveryWithholdAwardAdapter(activity,details);
        listView.setAdapter(adapter);

        return view;
    }
}
