/*
 * Shows an incoming transfer-order offer from the GetuiPayloadData intent extra, lets the merchant
 * grab or decline it, and runs a three-minute on-screen countdown. initViews fills the labels from
 * the payload, wires the buttons through bindClickListeners and starts countdownHandler. The
 * handler reschedules itself once per second until the remaining time drops below zero, then hides
 * the time row. Grabbing posts the payload id to scrambleAnsferOrder and declining posts it to
 * ansferorder; both run on the io scheduler, report on the main thread and close the screen
 * whatever the reply. onDestroy clears the handler so no tick arrives after the activity is gone.
 */
package com.gd.tcmmerchantclient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.GetuiPayloadData;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * @描述:抢单
 */
public class GrabDialogActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout timeLayout;
	private TextView minuteView;
	private TextView secondView;
	private TextView weightView;
	private TextView currentWeightView;
	private TextView orderWeightView;

	private TextView initiatorView;
	private TextView deliveryTimeView;
	private TextView countView;
	private TextView moneyView;

	private TextView cancelView;
	private TextView okButton;
	/**
	 * Read once in initViews from the "GetuiPayloadData" extra; every label and both request
	 * bodies read from it, so the activity must be started with that extra set.
	 */
	private GetuiPayloadData payload;

	@Override
	public int getLayoutId() {
		return R.layout.activity_grab_dialog;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		payload = (GetuiPayloadData) getIntent().getSerializableExtra("GetuiPayloadData");

		backLayout = (LinearLayout) findViewById(R.id.line_back);
		timeLayout = (LinearLayout) findViewById(R.id.line_time);
		minuteView = (TextView) findViewById(R.id.tv_minute);
		secondView = (TextView) findViewById(R.id.tv_second);
		weightView = (TextView) findViewById(R.id.tv_wight);
		currentWeightView = (TextView) findViewById(R.id.tv_current_wight);
		orderWeightView = (TextView) findViewById(R.id.tv_orderwt);

		initiatorView = (TextView) findViewById(R.id.tv_initiatorstore);
		deliveryTimeView = (TextView) findViewById(R.id.tv_time);
		countView = (TextView) findViewById(R.id.tv_count);
		moneyView = (TextView) findViewById(R.id.tv_money);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
		okButton = (TextView) findViewById(R.id.tv_ok);

		weightView.setText("合计重量:" + payload.getTotalOrderWT() + "kg");
		currentWeightView.setText("当前配送转单重量：" + payload.getOrderWT() + "kg");
		orderWeightView.setText("已有配送订单重量：" + payload.getSelfOrderWT() + "kg");

		initiatorView.setText("发起人：" + payload.getInitiatorStore());
		deliveryTimeView.setText("发货时间：" + payload.getDeliveryTime());
		countView.setText("配送订单数：" + payload.getOrderCount() + "个");
		moneyView.setText("额外辛苦费：" + payload.getShipReward() + "元");

		// Matches the 3 * 60 * 1000 ms sent below: 180000 / 60000 gives 3 and a remainder of 0, so
		// the first tick rewrites the same 03:00.
		minuteView.setText("03");
		secondView.setText("00");

		bindClickListeners();

		// Drops any pending tick before starting, so a repeated initViews cannot run two countdown
		// chains on one handler; the remaining time travels in msg.what rather than in a field.
		countdownHandler.removeCallbacksAndMessages(null);
		countdownHandler.sendEmptyMessage(3 * 60 * 1000);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onDestroy() {
		// Pending delayed ticks would otherwise keep updating views of a destroyed activity.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void bindClickListeners() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<>();
				// Gson turns this into a one-key JSON object holding the transfer order id; the
				// decline call sends the same shape.
				map.put("ansferOrderId", payload.getId());

				// The request runs on an io thread and its callbacks on the main thread, where the
				// Toast and finish calls must run.
				Network.getObserve().scrambleAnsferOrder(new Gson().toJson(map))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<AcceptOrderList>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable throwable) {
								Toast.makeText(GrabDialogActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
								finish();
							}

							@Override
							public void onNext(AcceptOrderList msg) {
								// Only an op_flag of "success" counts as grabbed; any other flag
								// shows the server's info text, and the dialog closes in both
								// cases.
								if ("success".equals(msg.getOp_flag())) {
									Toast.makeText(GrabDialogActivity.this, "抢单成功", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(GrabDialogActivity.this, msg.getInfo(), Toast.LENGTH_SHORT).show();
								}
								finish();
							}
						});
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//取消抢单，调用转单接口，传递转单id
				Map<String, String> map = new HashMap<>();
				// Declining also notifies the server with the same body; the screen closes on
				// reply or error without showing any message.
				map.put("ansferOrderId", payload.getId());
				Network.getObserve().ansferorder(new Gson().toJson(map))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<AcceptOrderList>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable throwable) {
								finish();
							}

							@Override
							public void onNext(AcceptOrderList msg) {
								finish();
							}
						});
			}
		});
	}

	// 倒计时，msg.what 为剩余毫秒数，每秒减 1000
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Example: what = 125000 gives min 2 and sec 5, shown as 02 and 05, and the next tick
			// is posted 1000 ms later carrying 124000. At 0 the display reads 00:00, and one more
			// tick carrying -1000 takes the else branch.
			if (msg.what >= 0) {
				int min = msg.what / 60000;
				int sec = (msg.what % 60000) / 1000;
				// Single digits get a leading zero; a zero value falls to the "00" branch.
				minuteView.setText((min > 9) ? ("" + min) : ((min > 0) ? ("0" + min) : "00"));
				secondView.setText((sec > 9) ? ("" + sec) : ((sec > 0) ? ("0" + sec) : "00"));
				countdownHandler.sendEmptyMessageDelayed(msg.what - 1000, 1000);
			} else {
				// No further tick is posted here, so the chain stops; the grab and decline buttons
				// stay active.
				timeLayout.setVisibility(View.GONE);
			}
		}
	};

}
