/*
 * Shows the prepare-order list as groups of orders and submits an order as prepared when a scan
 * result comes back. fillData fetches the groups, and on success showOrders builds a
 * WaitPrepareAdapter that is given this fragment, keeps the list in orderLists and starts the
 * Ticker once. setOrderInfo stores an order id and its group and order positions, which
 * onActivityResult, submitPrepared and onTaskReceived read later, so it has to be called before
 * the result arrives. A successful submit removes that order from orderLists and tells the
 * adapter. Meanwhile the Ticker thread and timerHandler push a once-a-second count to the adapter.
 */
package com.gd.tcmmerchantclient.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.WaitPrepareAdapter;
import com.gd.tcmmerchantclient.entity.OrderList;
import com.gd.tcmmerchantclient.entity.PrepareGoods;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitPrepare extends BaseFragment {
    private RecyclerView recyclerView;
    private WaitPrepareAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TextView emptyView;
    private String orderId;
    private int groupPosition;
    private int orderPosition;
    /**
     * Codes taken from the scan result; a non-empty list leads to submitPrepared.
     */
    private ArrayList<String> codes;
    private MyApplication app2;
    /**
     * Per instance together with threadStarted, and every load after the first resets it to 0.
     */
    private int loseTime = 0;
    /**
     * The adapter's own list, so removing a group, or an order inside a group, through this list
     * is also seen by the adapter.
     */
    private List<OrderList> orderLists = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_waitsure, null);
        app2 = MyApplication.getSingleInstance();
        emptyView = (TextView) view.findViewById(R.id.tv_none);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_goodssure);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_swipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A swipe reloads the list; onOrdersLoaded stops the spinner on any response and
        // onRefreshError stops it on failure.
        refreshLayout.setOnRefreshListener(this::loadData);

        return view;
    }

    private void showOrders(PrepareGoods prepareGoods) {
        ArrayList<OrderList> temp = prepareGoods.getObjs();
        orderLists = temp;
        // The adapter receives this fragment along with the same list held in orderLists.
        adapter = new WaitPrepareAdapter(0, activity, temp, this);
        if (temp.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        if (!threadStarted){
            // The Ticker starts only after adapter is assigned, so timerHandler always finds an
            // adapter to update.
            tickerThread = new Thread(new Ticker());
            tickerThread.start();
            threadStarted = true;
        } else {
            // The running Ticker continues and only the count restarts, so the next tick hands the
            // adapter 1.
            loseTime = 0;
        }
    }

    @Override
    public void fillData() {
        // List errors go to onRefreshError, which only stops the spinner; onLoadError serves the
        // submit request and hides its progress dialog.
        Network.getObserve().prepareOrderList_v2()
                .compose(applySchedulers(""))
                .subscribe(this::onOrdersLoaded, this::onRefreshError);
    }

    void loadData(){
        fillData();
    }

    void onOrdersLoaded(PrepareGoods prepareGoods){
        stopRefresh();

        if (TextDateUtils.isSuccessCode(prepareGoods.getOp_flag(),"")){
            showOrders(prepareGoods);
        }
    }

    void onLoadError(Throwable throwable){
        hideProgressDialog();
    }

    void onRefreshError(Throwable throwable){
        stopRefresh();
    }

    void onTaskReceived(TaskReceive taskReceive){
        hideProgressDialog();
        String op_flag = taskReceive.op_flag;
        // "warn" is handled the same way as "success": the order is removed locally and any info
        // text is shown as a toast.
        if ("success".equals(op_flag) || "warn".equals(op_flag)) {
            // groupPosition must be a valid index, since get throws on an out-of-range one; the
            // null check only covers a null element.
            if (orderLists.get(groupPosition)!=null){
                // A group whose only order is done is removed whole; otherwise only that order is
                // removed. For example, a group holding [a, b, c] with orderPosition 1 keeps [a,
                // c], while a group holding only [a] disappears.
                if (orderLists.get(groupPosition).getOrders().size()==1){
                    orderLists.remove(groupPosition);
                } else {
                    orderLists.get(groupPosition).getOrders().remove(orderPosition);
                }
                adapter.notifyDataSetChanged();
            }

            // Broadcasts the "finishrefresh" action so that any receiver registered for it can
            // react to the finished order.
            activity.sendBroadcast(new Intent("finishrefresh"));
            if (!TextDateUtils.isBlank(taskReceive.info)){
                ViewUtils.showToast(taskReceive.info);
            }
        } else {
            // A failure flag shows the server's info text, or the fixed failure text when info is
            // blank.
            ViewUtils.showToast(TextDateUtils.isBlank(taskReceive.info) ? "服务器连接失败" : taskReceive.info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 383 with result 200 is handled, and any other pair is ignored; that pair
        // must carry an Intent, since data is read directly.
        if (requestCode==383&&resultCode==200){
            codes = data.getStringArrayListExtra("codes");
            if (codes!=null&&codes.size()>0){
                submitPrepared();
            } else {
                // With no codes, the adapter is told to finish the stored order with "0" and no
                // request is made from here.
                adapter.sendFinishMessage(orderId, "0", groupPosition, orderPosition);
            }
        }
    }

    private void submitPrepared() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("lat", PrefsHelper.getLat(activity));
        map.put("lng", PrefsHelper.getLng(activity));
        // The push client id is sent when it is present; when it is blank, the device ID from
        // TelephonyManager is used instead.
        String clientId = PushManager.getInstance().getClientid(MyApplication.getSingleInstance());
        if (TextDateUtils.isBlank(clientId)){
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            clientId = manager.getDeviceId();
        }
        map.put("clientId", clientId);
        // time is the current epoch milliseconds as a decimal string.
        map.put("time", System.currentTimeMillis()+"");
        // The dialog is hidden in onTaskReceived on a response and in onLoadError on failure, so
        // both paths close it.
        showProgressDialog("正在提交,请稍后...");
        Network.getObserve().orderPrepared(new Gson().toJson(map))
                .compose(switchSchedulers())
                .subscribe(this::onTaskReceived, this::onLoadError);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting ends the Ticker's sleep loop; removing queued messages then drops ticks
        // already posted.
        if (tickerThread != null) {
            tickerThread.interrupt();
        }
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the constructing thread's Looper. Each tick bumps the count and pushes it to
     * the adapter.
     */
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            loseTime++;
            adapter.setLoseTime(loseTime);
            super.handleMessage(msg);
        }
    };

    private boolean threadStarted = false;
    private Thread tickerThread;

    /**
     * groupPosition indexes orderLists and orderPosition indexes that group's getOrders(); both
     * are used without a range check when the submit succeeds.
     */
    public void setOrderInfo(String orderId, int groupPosition, int orderPosition) {
        this.orderId = orderId;
        this.groupPosition = groupPosition;
        this.orderPosition = orderPosition;
    }

    private void stopRefresh(){
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    // Sends a tick to timerHandler once a second.
    public class Ticker implements Runnable{
        @Override
        public void run() {
            while (true){
                try {
                    // Exits when interrupted. The handler
                    // ignores what.
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    timerHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

}
