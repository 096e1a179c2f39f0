/*
 * Shows the collect-order list in a RecyclerView, counts the seconds since the last load, and
 * drives two action buttons whose look and behaviour depend on a server flag. fillData fetches the
 * list, and onOrdersLoaded or onLoadError ends the swipe spinner. A successful result goes to
 * showOrders, which rebuilds the adapter and starts the Ticker once. The Ticker thread posts a
 * message each second to timerHandler, which raises loseTime and passes it to the adapter until
 * onDestroy interrupts the thread and drops queued ticks. checkCanAnsfer runs on resume and on
 * swipe, recolours the send button and rebinds both buttons through bindButtons; initView must run
 * first, since every callback uses the views it looks up.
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
import com.gd.tcmmerchantclient.adapter.WaitPrepareAdapter2;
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

public class WaitGetGoods extends BaseFragment {

	private RecyclerView recyclerView;
	private WaitPrepareAdapter2 adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Seconds counted since the latest list load: timerHandler adds one per tick and showOrders
	 * sets it back to 0. For example, 90 ticks after a load the adapter holds 90, and one tick
	 * after a reload it holds 1.
	 */
	private int loseTime = 0;
	private ArrayList<TimeOrder> orders;
	private TextView sendButton;
	private TextView getButton;
	private TextView emptyView;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Per instance. Only the first successful load of this fragment starts a Ticker; later loads
	 * just reset loseTime.
	 */
	private boolean threadStarted = false;
	private Thread tickerThread;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_waitgetgoods, null);
		recyclerView = (RecyclerView) view.findViewById(R.id.wait_getgoods_list);
		sendButton = (TextView) view.findViewById(R.id.send_them);
		getButton = (TextView) view.findViewById(R.id.get_them);
		emptyView = (TextView) view.findViewById(R.id.tv_none);
		
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_swipe);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// A swipe reloads the list and fetches the transfer flag again; the spinner is stopped in
		// onOrdersLoaded or onLoadError.
		refreshLayout.setOnRefreshListener(this::refresh);
		
		return view;
	}

	@Override
	public void fillData() {
		Network.getObserve().collectOrderList()
				.compose(applySchedulers(""))
				.subscribe(this::onOrdersLoaded, this::onLoadError);
	}

	void refresh(){
		fillData();
		checkCanAnsfer();
	}

	protected void showOrders(GetGoodsBean getGoodsBean) {
		orders = getGoodsBean.getObjs();
		// A new adapter is built for each load; this method does not pass loseTime, which reaches
		// the adapter with the next tick.
		adapter = new WaitPrepareAdapter2(0, getActivity(), orders);
		adapter.setType("WaitGetGoods");
		if (orders.size() == 0){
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
			// The running Ticker keeps going and only the count restarts, so the next tick hands
			// the adapter 1.
			loseTime = 0;
		}
	}
	
	void onOrdersLoaded(GetGoodsBean getGoodsBean){
		stopRefresh();
		// Any op_flag that isSuccessCode rejects leaves the previous adapter and list on screen,
		// although the spinner has already been stopped above.
		if (TextDateUtils.isSuccessCode(getGoodsBean.getOp_flag(),"")){
			showOrders(getGoodsBean);
		}
	}
	
	void onLoadError(Throwable throwable){
		stopRefresh();
	}

	@Override
	public void onResume() {
		checkCanAnsfer();
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Interrupting wakes the Ticker from sleep so that its run returns; removing queued
		// messages then drops ticks already posted to the handler.
		if (tickerThread != null) {
			tickerThread.interrupt();
		}
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void stopRefresh(){
		// Both the success path and the error path call this, so the pull-to-refresh spinner ends
		// whatever the outcome.
		if (refreshLayout.isRefreshing()){
			refreshLayout.setRefreshing(false);
		}
	}

	private Handler timerHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs on the Looper of the thread that built the fragment, so adapter is only touched
			// on that thread.
			loseTime++;
			adapter.setLoseTime(loseTime);
			super.handleMessage(msg);
		}
	};
	
	// Sends a tick to timerHandler once a second.
	public class Ticker implements Runnable{

		@Override
		public void run() {
			while (true){
				try {
					// The loop ends when the thread is interrupted. The
					// handler ignores what, so every message counts as one second.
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
						// unchanged, so until the first success the buttons have no click
						// listeners at all.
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
				Intent intent = new Intent(getActivity(), AcceptOrderActivity.class);
				startActivity(intent);
			}
		});
	}

}
