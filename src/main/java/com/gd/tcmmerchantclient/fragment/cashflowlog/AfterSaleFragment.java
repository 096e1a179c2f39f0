package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AfterSaleBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one after-sale record and shows its amounts, deductions and optional reward rows.
 * newInstance puts the record id and type in the arguments, and initView reads them back and binds
 * the views. initData posts both values as JSON and applies switchSchedulers. It then hands
 * results to an AfterSaleConsumer built with this fragment and errors to AfterSaleErrorHandler.
 * showAfterSale and showConnectError are not private, so those classes in the package can reach
 * them. initData reads the fields that initView sets, so initView must come first.
 */
public class AfterSaleFragment extends BaseFragment {
    private TextView awardTypeText;
    private TextView moneyText;
    private TextView idText;
    private TextView orderNumberText;
    private TextView phoneText;
    private TextView addTimeText;
    private TextView afterTimeText;
    private TextView afterFoodMoneyText;
    private TextView serviceMoneyText;
    private TextView praiseText;
    private TextView receivingText;
    private TextView crossText;
    private TextView timelyText;
    private String detailType;
    private String recordId;

    /**
     * The method is static, so the error path needs no fragment reference. The Throwable is
     * ignored and only a fixed toast appears.
     */
    static void showConnectError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    /**
     * When isSuccessCode rejects the op_flag and info pair, nothing on screen changes.
     */
    void showAfterSale(AfterSaleBean afterSaleBean) {
        if (TextDateUtils.isSuccessCode(afterSaleBean.op_flag, afterSaleBean.info)) {
            AfterSaleBean.ObjBean sale = afterSaleBean.obj;
            // Amounts are shown with a leading minus, so money 12.5 appears as "-12.5".
            moneyText.setText("-" + sale.money);
            idText.setText("售后编号：" + sale.afterSaleNo);
            orderNumberText.setText("订单号：" + sale.orderId);
            phoneText.setText("手机号：" + sale.phoneNo);
            addTimeText.setText("下单时间：" + sale.orderAddTime);
            afterTimeText.setText("售后时间：" + sale.afterSaleTime);
            afterFoodMoneyText.setText("售后商品金额：-" + sale.afterGoodsAmount);
            serviceMoneyText.setText("订单技术服务费：+" + sale.technicalServiceAmount);
            praiseText.setText("售后好评奖励：-" + sale.cutGoodsEvaAmount);
            // A row is hidden only when its flag is exactly "false". Any other value, null
            // included, leaves the row as it was. Nothing here sets a row back to visible.
            if ("false".equals(sale.showCutOrderCommitAmount)) {
                receivingText.setVisibility(View.GONE);
            }
            if ("false".equals(sale.showCutCrossAmount)) {
                crossText.setVisibility(View.GONE);
            }
            if ("false".equals(sale.showCutShipInTimeAmount)) {
                timelyText.setVisibility(View.GONE);
            }
            // The text is set even on rows just hidden, so they read correctly if they are ever
            // shown again.
            receivingText.setText("确认收获奖励：-" + sale.cutOrderCommitAmount);
            crossText.setText("交叉配送奖励：-" + sale.cutCrossAmount);
            timelyText.setText("配送及时奖励：-" + sale.cutShipInTimeAmount);
        }
    }

    /**
     * The id and type are kept in the arguments Bundle, where initView reads them under the same
     * keys.
     */
    public static AfterSaleFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("detail_type", type);
        AfterSaleFragment fragment = new AfterSaleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The argument key is "detail_type" while the request key is "detailType".
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("detailType", detailType);
        Network.getObserve().afterSale(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(AfterSaleConsumer.create(this), AfterSaleErrorHandler.create());
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailType = bundle.getString("detail_type");
            recordId = bundle.getString("id");
        }
        // The layout is inflated without a parent, and the title is fixed to the after-sale label
        // right after.
        View view = View.inflate(activity, R.layout.activity_after_sale, null);
        awardTypeText = (TextView) view.findViewById(R.id.award_type);
        awardTypeText.setText("商品售后");
        moneyText = (TextView) view.findViewById(R.id.award_money);
        idText = (TextView) view.findViewById(R.id.tv_id);
        orderNumberText = (TextView) view.findViewById(R.id.tv_order_number);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        addTimeText = (TextView) view.findViewById(R.id.tv_addTime);
        afterTimeText = (TextView) view.findViewById(R.id.tv_afterTime);
        afterFoodMoneyText = (TextView) view.findViewById(R.id.tv_afterfoodmoney);
        serviceMoneyText = (TextView) view.findViewById(R.id.tv_servicemoney);
        praiseText = (TextView) view.findViewById(R.id.tv_praise);
        receivingText = (TextView) view.findViewById(R.id.tv_receiving);
        crossText = (TextView) view.findViewById(R.id.tv_cross);
        timelyText = (TextView) view.findViewById(R.id.tv_timely);
        return view;
    }
}
