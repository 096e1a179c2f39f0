/*
 * Shows delivery batches waiting to be prepared. Each row lists its delivery time and order count,
 * runs a countdown toward a deadline one hour after the ship time, and appends one GoodsInfoView
 * per order. Each GoodsInfoView gets this adapter, the fragment, the shared list and its row and
 * child positions. sendFinishMessage reports an order as prepared to one of two endpoints chosen
 * by delivery type. On success it sends a "finishrefresh" broadcast and calls the optional
 * OnSuccessListener. setLoseTime should be called before rows are bound, because binding reads
 * loseTime.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.BeanList;
import com.gd.tcmmerchantclient.entity.OrderInfos;
import com.gd.tcmmerchantclient.entity.OrderList;
import com.gd.tcmmerchantclient.fragment.WaitPrepare;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.view.CountDownView;
import com.gd.tcmmerchantclient.view.GoodsInfoView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 等待备货的数据适配器
 */

public class WaitPrepareAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {
    /**
     * The same list handed to the base adapter; every GoodsInfoView receives it.
     */
    private List<OrderList> orderList;
    private Context context;
    /**
     * Seconds subtracted from every countdown when a row binds. It defaults to 0 until setLoseTime
     * is called.
     */
    private int loseTime;
    private WaitPrepare waitPrepareFragment;
    /**
     * Optional; while null, a successful submission only sends the broadcast.
     */
    private OnSuccessListener onSuccessListener;

    public WaitPrepareAdapter(int layoutResId, Context context, List<OrderList> data, WaitPrepare waitPrepareFragment) {
        super(R.layout.wait_prepare_item, data);
        this.context = context;
        this.orderList = data;
        this.waitPrepareFragment = waitPrepareFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList item) {
        bindOrderList(helper,item);
    }

    /** 绑定等待备货数据 */
    protected void bindOrderList(final BaseViewHolder holder, final OrderList bean) {
        // Binding appends child views to ll_goods_info and starts countdowns. Turning recycling
        // off keeps a reused holder from showing an older batch's goods views next to the new
        // ones.
        holder.setIsRecyclable(false);
        final List<OrderInfos> data = bean.getOrders();
        // Captured when the row binds and passed to every GoodsInfoView in the row, so it reflects
        // the list as it was at that moment.
        final int position = holder.getLayoutPosition();
        ((TextView) holder.getView(R.id.tv_time)).setText("配送时间 :" + bean.getDeliveryTime());
        ((TextView) holder.getView(R.id.tv_orders_count)).setText(data.size() + "笔订单");
        LinearLayout goodsInfoLayout = (LinearLayout) holder.getView(R.id.ll_goods_info);
        // The row has a single countdown and overdue area, so each order in turn overwrites the
        // visibility set by the order before it.
        for (int i = 0; i < data.size(); i++) {
            final int j = i;
            final OrderInfos info = bean.getOrders().get(i);
            // Only the exact string "true" counts as overdue; such orders show the overdue label
            // and skip the countdown.
            if ("true".equals(info.overTimeFlag)){
                holder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_exceed_time).setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_time_down).setVisibility(View.VISIBLE);
                CountDownView countDownView = (CountDownView) holder.getView(R.id.tv_time_down);
                // The tv_intime marker shows only when immediately_order is exactly "true".
                if ("true".equals(info.immediately_order)) {
                    holder.getView(R.id.tv_intime).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_intime).setVisibility(View.GONE);
                }
                Date initDate;
                Date currentDate;
                //每个item里面的倒计时
                try {
                    // Either parse can throw ParseException. The catch below only prints it, the
                    // countdown area keeps its state, and the goods view for the order is still
                    // added.
                    initDate = TimeUtils.stringToDate(info.currentShipTime);
                    currentDate = TimeUtils.stringToDate(info.currentDate);
                    if (initDate != null && currentDate != null) {
                        long initTime;//配送时间
                        long currentTime;//当前时间
                        long realTime;//已损耗的时间
                        // The deadline is the ship time plus 3600000 ms, converted to seconds. For
                        // example, a ship time of 10:00:00, a current time of 10:20:00 and a
                        // loseTime of 30 give 39600 - 37200 - 30 = 2370 seconds left.
                        initTime = (initDate.getTime() + 3600000L) / 1000;
                        currentTime = (currentDate.getTime()) / 1000;
                        realTime = loseTime;
                        // The remaining seconds are set before the sign check, so a negative value
                        // is passed too.
                        countDownView.initTime(initTime - currentTime - realTime);
                        //判断是否为负数
                        if ((initTime - currentTime - realTime) < 0) {
                            holder.getView(R.id.ll_time_down).setVisibility(View.INVISIBLE);
                            holder.getView(R.id.tv_exceed_time).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.ll_time_down).setVisibility(View.VISIBLE);
                            countDownView.start();
                            // When the countdown ends, the row switches to the overdue label
                            // itself, without a rebind.
                            countDownView.setOnTimeCompleteListener(new CountDownView.OnTimeCompleteListener() {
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
            // Every bind creates new goods views, one per order.
            GoodsInfoView goodsInfoView = new GoodsInfoView(context);
            goodsInfoView.initData(
                    info,
                    waitPrepareFragment,
                    bean.getShipUserName(),
                    bean.getShipUserTelephone(),
                    position,
                    j,
                    orderList,
                    this,
                    data.size());

            goodsInfoLayout.addView(goodsInfoView);
        }
    }

    /**
     * 已完成备货(调用接口)
     */
    public void sendFinishMessage(String orderId, final String deliveryType, final int position, final int childPosition) {
        // The parameters are serialized to JSON with Gson and sent as a single string argument.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("lat", PrefsHelper.getLat(context));
        map.put("lng", PrefsHelper.getLng(context));
        // When the push SDK has no client id yet, the device id from TelephonyManager is sent
        // instead; that call needs the phone-state permission.
        String clientid = PushManager.getInstance().getClientid(MyApplication.getSingleInstance());
        map.put("clientId", TextDateUtils.isBlank(clientid)
                ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() : clientid);
        // A millisecond timestamp, sent as text.
        map.put("time", System.currentTimeMillis() + "");
        // The dialog is shown before the request and dismissed in onNext or onError; onCompleted
        // does nothing.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交，请稍后...");
        progressDialog.show();
        // Exactly "0" uses order_prepared. Any other value, null included, uses
        // order_preparedofziti; both branches handle the reply the same way.
        if ("0".equals(deliveryType)) {
            // The request runs on the IO scheduler and the result arrives on the main thread,
            // where the dialog and toasts can be touched.
            Network.getObserve().order_prepared(new Gson().toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BeanList>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(BeanList beanList) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Both "success" and "warn" count as done. Any other flag shows the
                            // server's info text, if it is not blank.
                            if ("success".equals(beanList.getOp_flag()) || "warn".equals(beanList.getOp_flag())) {
                                sendRefreshBroadcast(position, childPosition);
                                if (onSuccessListener != null) {
                                    onSuccessListener.onSuccess();
                                }
                            } else {
                                String info = beanList.getInfo();
                                if (!TextDateUtils.isBlank(info)) {
                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {
            // Mirrors the branch above; only the endpoint differs.
            Network.getObserve().order_preparedofziti(new Gson().toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BeanList>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(BeanList beanList) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if ("success".equals(beanList.getOp_flag()) || "warn".equals(beanList.getOp_flag())) {
                                sendRefreshBroadcast(position, childPosition);
                                if (onSuccessListener != null) {
                                    onSuccessListener.onSuccess();
                                }
                            } else {
                                String info = beanList.getInfo();
                                if (!TextDateUtils.isBlank(info)) {
                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 发送刷新界面广播
     */
    private void sendRefreshBroadcast(int position, int childPosition) {
        // The adapter does not change its own list here. Any refresh is left to whoever listens
        // for the "finishrefresh" action.
        Intent intent = new Intent("finishrefresh");
        context.sendBroadcast(intent);
    }

    /**
     * Affects only rows bound after this call; countdowns already running keep their values.
     */
    public void setLoseTime(int loseTime) {
        this.loseTime = loseTime;
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Called on the main thread after a successful or "warn" reply, right after the refresh
     * broadcast.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }
}
