/*
 * Shows delivery time slots of orders waiting to be sent. For each slot it adds one
 * GoodsSendInfoView per order detail, grouped by area, and runs a countdown to one hour after the
 * ship time. Deleting an order from a child view updates the backing TimeOrder, decrements its
 * order count and removes the whole slot when its last child goes. It then notifies the optional
 * RefreshListener and redraws. loseTime, set from outside, is subtracted from every countdown.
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
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.view.CountDownView;
import com.gd.tcmmerchantclient.view.GoodsSendInfoView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WaitSendAdapter extends BaseQuickAdapter {
    WaitSendGoods fragment;
    /**
     * Passed to each GoodsSendInfoView to decide whether its orders can be edited.
     */
    private boolean canEdit;
    /**
     * The same list that was passed to the superclass, so edits made here change the adapter's
     * data directly.
     */
    private List<TimeOrder> orders;
    /**
     * Seconds subtracted from each remaining time; zero until setLoseTime is called.
     */
    private int loseTime;
    public RefreshListener refreshListener;

    public WaitSendAdapter(int layoutResId, Context mContext, List<TimeOrder> goodsList, boolean canEdit, WaitSendGoods fragment) {
        super(R.layout.wait_prepare_item, goodsList);
        this.mContext = mContext;
        this.orders = goodsList;
        this.canEdit = canEdit;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (TimeOrder) item);
    }

    protected void bindOrder(BaseViewHolder holder, TimeOrder order) {
        // Rows are never recycled because every bind appends new child views to ll_goods_info; a
        // reused holder would show the previous slot's orders as well.
        holder.setIsRecyclable(false);
        ArrayList<StoreBuy> goodList = order.getAreaList();
        LinearLayout ll_goods_info = holder.getView(R.id.ll_goods_info);
        // Walks areas and then each area's order list; j is the index within the area and is what
        // the child view reports back on delete.
        for (int i = 0; i < goodList.size(); i++) {
            final StoreBuy good = goodList.get(i);
            ArrayList<Orderdetail> orderList = good.getOrderList();
            for (int j = 0; j < good.getOrderList().size(); j++) {
                Orderdetail orderdetail = orderList.get(j);
                ((TextView) holder.getView(R.id.tv_time)).setText("配送时间 :" + order.getDeliveryTime());
                // An order the server flags as overdue shows only the overdue label and starts no
                // countdown.
                if ("true".equals(orderdetail.overTimeFlag)) {
                    holder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_time_down).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_exceed_time).setVisibility(View.GONE);
                    CountDownView countdown = holder.getView(R.id.tv_time_down);
                    // Marks an immediate order with the tv_intime label.
                    if ("true".equals(orderdetail.immediately_order)) {
                        holder.getView(R.id.tv_intime).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_intime).setVisibility(View.GONE);
                    }
                    try {

                        Date stringToDate = TimeUtils.stringToDate(orderdetail.currentShipTime);
                        Date stringToDate2 = TimeUtils.stringToDate(orderdetail.currentDate);
                        if (stringToDate != null && stringToDate2 != null) {
                            // The deadline is the ship time plus one hour, and both times are
                            // turned into seconds. Example: ship 10:00, current 10:20, loseTime
                            // 100 gives 11:00 − 10:20 = 2400 s, minus 100 = 2300 s on the
                            // countdown.
                            long l = (stringToDate.getTime() + 60 * 60 * 1000) / 1000;
                            long l1 = stringToDate2.getTime() / 1000;
                            countdown.initTime(l - l1 - loseTime);
                            // A negative remainder means the deadline has passed, so the overdue
                            // label is shown instead and the countdown is not started.
                            if (l - l1 - loseTime < 0) {
                                holder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                                holder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                            } else {
                                countdown.start();
                                // When the countdown reaches zero on screen, the row switches to
                                // the overdue label.
                                countdown.setOnTimeCompleteListener(new CountDownView.OnTimeCompleteListener() {
                                    @Override
                                    public void onTimeComplete() {
                                        holder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                                        holder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                GoodsSendInfoView goodsSendInfoView = new GoodsSendInfoView(mContext);
                ((TextView) holder.getView(R.id.tv_orders_count)).setText(order.getTotalOrderCount() + "笔订单");
                goodsSendInfoView.initData(good, canEdit, fragment, j, good.getOrderList().size(), orderdetail);

                // A copy of i, so the listener uses this area's index after the loop has moved on.
                int areaIndex = i;
                goodsSendInfoView.setChangeListener(new GoodsSendInfoView.DeleteGoodListener() {
                    @Override
                    public void deleteGood(int position) {
                        // The layout position is read at delete time so it stays correct after
                        // other slots have been removed. The count string is decremented through
                        // Integer.valueOf, e.g. "3" becomes "2", and throws NumberFormatException
                        // if it is not numeric.
                        orders.get(holder.getLayoutPosition()).getAreaList().get(areaIndex).getOrderList().remove(position);
                        orders.get(holder.getLayoutPosition()).setTotalOrderCount((Integer.valueOf(orders.get(holder.getLayoutPosition()).getTotalOrderCount()) - 1) + "");
                        ((TextView) holder.getView(R.id.tv_orders_count)).setText(orders.get(holder.getLayoutPosition()).getTotalOrderCount() + "笔订单");

                        // This check runs before the child is removed, so a count of 1 means this
                        // was the last order; the whole slot is then dropped from the adapter.
                        if (ll_goods_info.getChildCount() == 1) {
                            AppLog.e(holder.getLayoutPosition() + "");
                            remove(holder.getLayoutPosition());
                        }
                        ll_goods_info.removeView(goodsSendInfoView);
                        // Lets the host react, for example to reload totals; it is skipped when no
                        // listener was set.
                        if (refreshListener != null) {
                            refreshListener.refreshAdapter();
                        }
                        notifyDataSetChanged();
                    }
                });
                ll_goods_info.addView(goodsSendInfoView);

            }
        }
    }

    /**
     * Optional; deletions still update this adapter when no listener is set.
     */
    public void setChangeListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void refreshAdapter();
    }

    /**
     * Takes effect on the next bind, since the countdowns are set inside bindOrder.
     */
    public void setLoseTime(int loseTime) {
        this.loseTime = loseTime;
    }

}
