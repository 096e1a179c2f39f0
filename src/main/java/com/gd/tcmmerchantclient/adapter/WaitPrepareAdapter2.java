/*
 * Binds one delivery-time group of orders. The header shows the group's order count and delivery
 * time, and each order gets a countdown to its deadline and a GoodsGetInfoView added to the goods
 * container. A type of "WaitGetGoods" hides the count. loseTime, set through setLoseTime, is
 * subtracted from each remaining time. Rows are marked non-recyclable, so each bind works on its
 * own holder.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Orderdetail;
import com.gd.tcmmerchantclient.entity.StoreBuy;
import com.gd.tcmmerchantclient.entity.TimeOrder;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.view.CountDownView;
import com.gd.tcmmerchantclient.view.GoodsGetInfoView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WaitPrepareAdapter2 extends BaseQuickAdapter<TimeOrder, BaseViewHolder> {

    private Context context;
    private List<TimeOrder> orders;
    /**
     * loseTime is in seconds, matching the second-based times below, and is 0 until setLoseTime is
     * called.
     */
    private int loseTime;
    private String type;

    public WaitPrepareAdapter2(int layoutResId, Context context, List<TimeOrder> orders) {
        super(R.layout.wait_prepare_item, orders);
        this.context = context;
        this.orders = orders;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TimeOrder item) {
        fillOrder(viewHolder, item);
    }

    protected void fillOrder(BaseViewHolder viewHolder, TimeOrder order) {
        // Each bind appends child views and may start a countdown bound to this holder, so the
        // holder is kept out of reuse.
        viewHolder.setIsRecyclable(false);
        ArrayList<StoreBuy> storelabels = order.getStorelabels();

        // The count view is hidden, but its text is still set on the next line.
        if ("WaitGetGoods".equals(type)) {
            viewHolder.getView(R.id.tv_orders_count).setVisibility(View.GONE);
        }
        ((TextView) viewHolder.getView(R.id.tv_orders_count)).setText(order.getTotalOrderCount() + "笔订单");
        LinearLayout llImg = ((LinearLayout) viewHolder.getView(R.id.ll_goods_info));

        // Loops over every store label and every order in it; the shared header views are set
        // again on each pass, so the last order processed decides their final state.
        for (int j = 0; j < storelabels.size(); j++) {
            StoreBuy storeBean = storelabels.get(j);
            ArrayList<Orderdetail> orderList = storeBean.getOrderList();
            for (int i = 0; i < orderList.size(); i++) {
                Orderdetail orderDetail = orderList.get(i);

                ((TextView) viewHolder.getView(R.id.tv_time)).setText("配送时间 :" + order.getDeliveryTime());


                // An order the server has already flagged as overtime skips the countdown and
                // shows the overtime label.
                if ("true".equals(orderDetail.overTimeFlag)) {
                    viewHolder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                    viewHolder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.ll_time_down).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_exceed_time).setVisibility(View.GONE);
                    CountDownView countDownView = (CountDownView) viewHolder.getView(R.id.tv_time_down);
                    if ("true".equals(orderDetail.immediately_order)) {
                        viewHolder.getView(R.id.tv_intime).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getView(R.id.tv_intime).setVisibility(View.GONE);
                    }
                    try {
                        Date distributionTime = TimeUtils.stringToDate(orderDetail.currentShipTime);
                        Date currentTime = TimeUtils.stringToDate(orderDetail.currentDate);
                        if (distributionTime != null && currentTime != null) {
                            // deadline is one hour after the ship time, in seconds
                            long dis = (distributionTime.getTime() + 60 * 60 * 1000) / 1000;
                            long curr = currentTime.getTime() / 1000;
                            // Example: ship time 10:00, current time 10:20, and loseTime 0 gives
                            // 3600 seconds to the deadline at 11:00, minus 1200 seconds elapsed,
                            // which is 2400 seconds (40 minutes). With loseTime 3000 the result is
                            // -600, so the overtime label is shown instead.
                            long time = dis - curr - loseTime;
                            countDownView.initTime(dis - curr - loseTime);
                            if (time < 0) {
                                viewHolder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                                viewHolder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                            } else {
                                // The countdown only starts when time remains; the listener swaps
                                // to the overtime label when it reaches zero.
                                countDownView.start();
                                countDownView.setOnTimeCompleteListener(new CountDownView.OnTimeCompleteListener() {
                                    @Override
                                    public void onTimeComplete() {
                                        viewHolder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                                        viewHolder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }


                    } catch (ParseException e) {
                        // If a time cannot be parsed, the countdown is left uninitialised, but the
                        // order's goods view is still added below.
                        e.printStackTrace();
                    }
                }

                // A new GoodsGetInfoView is created for every order, given the store, the order's
                // index, the order count and the detail, and appended to the container.
                GoodsGetInfoView view = new GoodsGetInfoView(context);
                view.initData(storeBean,i,orderList.size(), orderDetail);
                llImg.addView(view);
            }

        }
    }


    /**
     * Seconds subtracted from every countdown; it only affects rows bound after this call.
     */
    public void setLoseTime(int loseTime) {
        this.loseTime = loseTime;
    }

    /**
     * Set to "WaitGetGoods" to hide the order count on rows bound afterwards.
     */
    public void setType(String type) {
        this.type = type;
    }
}
