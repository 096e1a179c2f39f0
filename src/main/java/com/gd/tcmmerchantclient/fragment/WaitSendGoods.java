/*
 * Shows the unshipped-order list, counts the seconds since the last load, and drives transfer and
 * accept buttons whose look depends on a server flag. fillData fetches the list, and
 * onOrdersLoaded stops the spinner and passes a successful result to showOrders. showOrders builds
 * a WaitSendAdapter with the market flag and this fragment, starts the Ticker once and watches the
 * adapter for becoming empty. The Ticker thread posts a tick each second to timerHandler, which
 * raises loseTime and hands it to the adapter until onDestroy interrupts the thread.
 * checkCanAnsfer runs on resume and on swipe and rebinds the buttons through bindButtons, and a
 * return from request 383 reloads the list.
 */
package com.gd.tcmmerchantclient.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.AssignActivity;
import com.gd.tcmmerchantclient.activity.home.AcceptOrderActivity;
import com.gd.tcmmerchantclient.adapter.WaitSendAdapter;
import com.gd.tcmmerchantclient.entity.GetGoodsBean;
import com.gd.tcmmerchantclient.entity.GoodsCanAnsfer;
import com.gd.tcmmerchantclient.entity.TimeOrder;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.TransferPopup;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaitSendGoods extends BaseFragment {

    private RecyclerView recyclerView;
    private WaitSendAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Per instance together with threadStarted, and each load after the first resets it to 0.
     */
    private int loseTime = 0;
    /**
     * The Runnable given to tickerThread; stopping it goes through tickerThread, not this field.
     */
    private WaitSendGoods.Ticker ticker;
    private TextView sendButton;
    private TextView getButton;
    private String type = "WaitSendGoods";
    /**
     * Once set it stays true for this instance, so each instance starts only one Ticker.
     */
    private boolean threadStarted = false;
    private Thread tickerThread;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;
    private boolean firstLoad = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_waitgetgoods, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.wait_getgoods_list);
        sendButton = (TextView) view.findViewById(R.id.send_them);
        getButton = (TextView) view.findViewById(R.id.get_them);
        emptyView = (TextView) view.findViewById(R.id.tv_none);

        // Set once here, so each reload only swaps the adapter.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_swipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A swipe reloads the list and fetches the transfer flag again; onOrdersLoaded or
        // onLoadError stops the spinner.
        refreshLayout.setOnRefreshListener(this::refresh);

        return view;
    }

    @Override
    public void fillData() {
        Network.getObserve().unShipOrderList()
                .compose(applySchedulers(""))
                .subscribe(this::onOrdersLoaded, this::onLoadError);
    }

    void refresh(){
        fillData();
        checkCanAnsfer();
    }

    protected void showOrders(GetGoodsBean getGoodsBean) {
        ArrayList<TimeOrder> temp = getGoodsBean.getObjs();
        // asiaMarketFlag comes straight from the response, and a new adapter is built for each
        // load.
        adapter = new WaitSendAdapter(0, getActivity(), temp, getGoodsBean.asiaMarketFlag,this);
        // The adapter is assigned before the Ticker can start, so timerHandler always finds one to
        // update.
        recyclerView.setAdapter(adapter);
        if (temp.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        if (!threadStarted){
            ticker = new WaitSendGoods.Ticker();
            tickerThread = new Thread(ticker);
            tickerThread.start();
            threadStarted = true;
        } else {
            // The running Ticker continues and only the count restarts, so the next tick gives the
            // adapter 1.
            loseTime = 0;
        }
        // The listener only shows the empty view once the adapter's count reaches 0. For example,
        // removing the last order makes it visible, and it is hidden again only by a later load
        // that returns orders.
        adapter.setChangeListener(new WaitSendAdapter.RefreshListener() {
            @Override
            public void refreshAdapter() {
                if (adapter.getItemCount() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    void onOrdersLoaded(GetGoodsBean getGoodsBean){
        stopRefresh();
        // A rejected op_flag leaves the previous adapter and list on screen.
        if (TextDateUtils.isSuccessCode(getGoodsBean.getOp_flag(),"")){
            showOrders(getGoodsBean);
        }
    }

    void onLoadError(Throwable throwable){stopRefresh();}

    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the thread that built the fragment; for example, 60 ticks
            // after a load the adapter receives 60.
            loseTime++;
            adapter.setLoseTime(loseTime);
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        // The flag is checked again on each resume, before super.onResume, and each success
        // replaces both click listeners.
        checkCanAnsfer();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Interrupting ends the Ticker's sleep loop; removing queued messages then drops ticks
        // already posted.
        if (tickerThread != null) {
            tickerThread.interrupt();
        }
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner registers the codes itself; reloading shows the order as checked.
        if (requestCode == 383) {
            // Any result code reloads the list, a cancel included, and data is not read.
            fillData();
        }
    }

    // Sends a tick to timerHandler once a second.
    public class Ticker implements Runnable{
        @Override
        public void run() {
            while (true){
                try {
                    // An interrupt ends the loop. Any message counts as one second.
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

    private void checkCanAnsfer(){
        Network.getObserve().canansfer()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsCanAnsfer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(GoodsCanAnsfer goodsCanAnsfer) {
                        // Any op_flag other than "success" leaves the button look and listeners
                        // unchanged, so until the first success neither button has a click
                        // listener.
                        if ("success".equals(goodsCanAnsfer.getOp_flag())) {
                            // Only "1" gives the active background; every other value, null
                            // included, gets the gray one.
                            if ("1".equals(goodsCanAnsfer.getCanAnsferOrder())){
                                sendButton.setBackgroundResource(R.drawable.rectangle_button);
                            } else {
                                sendButton.setBackgroundResource(R.drawable.my_gray_btn_shape);
                            }
                            bindButtons(goodsCanAnsfer.getCanAnsferOrder());
                        }
                    }
                });
    }

    private void bindButtons(final String canAnsfer) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly "0" blocks the popup; a null or any other value besides "1" shows
                // the gray button but still opens it.
                if ("0".equals(canAnsfer)) {
                    return;
                }
                View root = new View(getActivity());
                // 0x70000000 is ARGB black with alpha 0x70, roughly 44 percent opaque, used as the
                // dimmed backdrop given to the popup.
                root.setBackgroundDrawable(new ColorDrawable(0x70000000));
                TransferPopup transferPopup = new TransferPopup(getActivity(), root);
                // The cast needs the window's root view to be a FrameLayout; any other root type
                // throws ClassCastException here.
                transferPopup.show((FrameLayout) sendButton.getRootView());
                transferPopup.setListener(new TransferPopup.OptionListener() {
                    @Override
                    public void guangFa(String money) {
                        Map<String, String> map = new HashMap<>();
                        // Sent as a one-key JSON object; for example, money "5" becomes
                        // {"shipReward":"5"}.
                        map.put("shipReward", money);
                        Network.getObserve().broadcastSelfAnsferOrder(new Gson().toJson(map))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<GetGoodsBean>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ViewUtils.showToast("服务器连接失败");
                                    }

                                    @Override
                                    public void onNext(GetGoodsBean getGoodsBean) {
                                        // A non-success op_flag shows the server's info text
                                        // instead of the fixed success toast.
                                        if ("success".equals(getGoodsBean.getOp_flag())){
                                            ViewUtils.showToast("广发成功");
                                        } else {
                                           ViewUtils.showToast(getGoodsBean.getInfo());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void zhiDing(String money) {
                        Intent intent = new Intent(getActivity(), AssignActivity.class);
                        // The chosen amount reaches AssignActivity as the "money" string extra.
                        intent.putExtra("money", money);
                        startActivity(intent);
                    }
                });
            }
        });
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept button ignores the flag and, once bound, always opens
                // AcceptOrderActivity.
                Intent intent = new Intent(getActivity(), AcceptOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    private void stopRefresh(){
        // Both the success path and the error path call this, so the spinner ends whatever the
        // outcome.
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

}
