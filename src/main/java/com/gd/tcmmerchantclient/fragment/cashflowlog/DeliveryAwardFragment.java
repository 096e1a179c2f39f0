/*
 * Shows the weekly delivery award for one log item. newInstance packs the item id and detail type
 * as arguments, and initView reads them back and binds the views. initEvent posts the two values
 * as JSON to the delivery endpoint. On the main thread, fillDelivery writes the summary into the
 * header views and flattens the grouped details into one list for DeliveryAwardAdapter.
 * fillDelivery writes to views that initView assigns, so initView must have run before a response
 * arrives.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.DeliveryAwardAdapter;
import com.gd.tcmmerchantclient.entity.DeliveryBean;
import com.gd.tcmmerchantclient.entity.DeliveryDetail;
import com.gd.tcmmerchantclient.entity.DeliveryTimeType;
import com.gd.tcmmerchantclient.entity.NewDeliveryDetail;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 配送奖励
 */
public class DeliveryAwardFragment extends BaseFragment {
    private TextView periodText;
    private TextView awardTypeText;
    private TextView awardMoneyText;
    private TextView orderCountText;
    private TextView userLevelText;
    private ListView deliveryList;
    private String itemId;
    private String detailType;
    private DeliveryAwardAdapter adapter;
    /**
     * Flat row list for the adapter. Each time group adds one title row, followed by one row for
     * each delivery in that group. The list is created once with the fragment, and fillDelivery
     * only appends to it.
     */
    private ArrayList<NewDeliveryDetail> deliveryDetails = new ArrayList<>();

    /**
     * Stores the id under "id" and the type under "detail_type". initView reads these same keys
     * back, so the two places must stay in step.
     */
    public static DeliveryAwardFragment newInstance(String itemId, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", itemId);
        bundle.putString("detail_type", detailType);
        DeliveryAwardFragment fragment = new DeliveryAwardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing unless op_flag is exactly "success", so a failed response leaves the views as
     * inflated. The count line joins both counts: delivery_count 3 and order_count 5 show "3次5单".
     */
    protected void fillDelivery(DeliveryBean bean) {
        if ("success".equals(bean.getOp_flag())) {
            orderCountText.setText(bean.getObj().getDelivery_count() + "次" + bean.getObj().getOrder_count() + "单");
            awardMoneyText.setText("+" + bean.getObj().getReward_total());
            periodText.setText("配送周期" + bean.getObj().getStart_date() + "至" + bean.getObj().getEnd_date());
            userLevelText.setText(bean.getObj().getDelivery_user_level() + "（上周配送" + bean.getObj().getDelivery_user_level_count()
                            + "笔订单）");
            // Flattens groups into rows. Two groups holding 3 and 1 deliveries give six rows in
            // this order: title, 3 deliveries, title, 1 delivery. Title rows carry only the group
            // totals, and delivery rows carry only time, reward and count. setTitle marks which
            // kind each row is.
            ArrayList<DeliveryTimeType> details = bean.getObj().getDetails();
            for (int i = 0; i < details.size(); i++) {
                NewDeliveryDetail deliveryDetail = new NewDeliveryDetail();
                deliveryDetail.setTime_type(details.get(i).getTime_type());
                deliveryDetail.setReward_total(details.get(i).getReward_total());
                deliveryDetail.setDelivery_count(details.get(i).getDelivery_count());
                deliveryDetail.setOrder_count(details.get(i).getOrder_count());
                deliveryDetail.setMultiplying_power(details.get(i).getMultiplying_power());
                deliveryDetail.setTitle(true);
                deliveryDetails.add(deliveryDetail);

                ArrayList<DeliveryDetail> detailArrayList = details.get(i).getDeliveries();
                for (int j = 0; j < detailArrayList.size(); j++) {
                    NewDeliveryDetail deli = new NewDeliveryDetail();
                    deli.setDelivery_time(detailArrayList.get(j).getDelivery_time());
                    deli.setReward(detailArrayList.get(j).getReward());
                    // The delivery's own order count goes into order_count1, which keeps it apart
                    // from the group order_count set on title rows.
                    deli.setOrder_count1(detailArrayList.get(j).getOrder_count());
                    deli.setTitle(false);
                    deliveryDetails.add(deli);
                }
            }
            // A new adapter over the whole accumulated list is built on each successful response.
            adapter = new DeliveryAwardAdapter(activity);
            adapter.setList(deliveryDetails);
            deliveryList.setAdapter(adapter);
        }
    }

    @Override
    public void initEvent() {
        // The request body is a JSON object with keys "id" and "detailType". The argument key is
        // "detail_type", but the request uses "detailType".
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("id", itemId);
        dataMap.put("detailType", detailType);
        String data = new Gson().toJson(dataMap);
        // The call runs on the IO scheduler and results are delivered on the main thread, because
        // fillDelivery touches views.
        Network.getObserve().delivery(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryBean>() {
                    @Override
                    public void onNext(DeliveryBean pickUpQuickBean) {
                        fillDelivery(pickUpQuickBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure only shows a server-connection toast, and the views keep
                        // their inflated content.
                        ViewUtils.showToast("服务器连接失败");
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, itemId and detailType stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            itemId = bundle.getString("id");
        }
        View view = View.inflate(activity, R.layout.activity_delivery_award, null);

        periodText = (TextView) view.findViewById(R.id.user_period);
        awardTypeText = (TextView) view.findViewById(R.id.award_type);
        // awardTypeText is only made bold here; nothing in this class sets its text.
        TextPaint awardTypePaint = awardTypeText.getPaint();
        awardTypePaint.setFakeBoldText(true);
        orderCountText = (TextView) view.findViewById(R.id.howmany_count);
        awardMoneyText = (TextView) view.findViewById(R.id.award_money);
        TextPaint paint = awardMoneyText.getPaint();
        paint.setFakeBoldText(true);
        userLevelText = (TextView) view.findViewById(R.id.user_type);
        deliveryList = (ListView) view.findViewById(R.id.list_delivery_award);
        return view;
    }

}
