/*
 * Shows a merchant's wallet one year and month at a time: a paged monthly cash-flow list in an
 * XListView and a settlement list in a plain ListView, with a button that swaps which one is
 * visible. Start-up fetches year/month info, whose current and earliest months become the bounds,
 * and then loads both lists for the current month. Pull-to-refresh steps forward a month until the
 * start month. Load-more fetches further pages, then steps back a month until the earliest month,
 * and the popup jumps to any month. All these paths change the shared fields nian, yue, pager and
 * totalpager before calling httpList and httpDayList.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.WalletAdapter;
import com.gd.tcmmerchantclient.entity.CmbpayAccount;
import com.gd.tcmmerchantclient.entity.WalletOrder;
import com.gd.tcmmerchantclient.entity.WalletOrderList;
import com.gd.tcmmerchantclient.entity.ZhangBenBean;
import com.gd.tcmmerchantclient.http.LoadStatus;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.SelectTimePopup;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class MyWalletActivity extends BaseActivity implements XListView.XListViewListener {

	protected static final String TAG = "MyOrderActivity";

	private ImageView wallet_year_month;// 选择年月
	private TextView rizhangdan;// 日账单
	private TextView zhouzhangdan;// 周账单
	private TextView yuezhangdan;// 月账单
	private TextView rijiesuan;// 切换结算账款/月流水
	private TextView wallet_year;// 年
	private TextView wallet_month;// 月
	private TextView liushuiorjiesuan;
	private XListView list_order;// 列表
	private ListView list_jiesuan;
	private ArrayList<WalletOrderList> singletotalList;
	private ArrayList<ZhangBenBean> listNianYue;

	private WalletAdapter adapter;
	private ArrayList<WalletOrderList> totalList;
	private WalletAdapter adapter_jiesuan;
	private Toolbar toolbar;

	/**
	 * Current page of the cash-flow list for nian/yue. It is reset to 1 on month changes in
	 * onRefresh and onLoadMore, and httpList rolls it back when a load-more fails.
	 */
	private int pager = 1;// 页码
	/**
	 * Page count from the last successful book_list reply; onLoadMore compares pager with it to
	 * choose between the next page and the previous month.
	 */
	private int totalpager = 1;// 总页码

	/**
	 * Year and month sent in both list requests. onRefresh, onLoadMore and the popup pad the month
	 * to two digits ("9" becomes "09") before sending it.
	 */
	private String nian = "";// 当前年
	private String yue = "";// 当前月
	/**
	 * The month shown first; onRefresh never moves past it.
	 */
	private String startyear="";// 初始显示的年
	private String startmonth="";
	/**
	 * Earliest month, from firstYear/firstMonth; onLoadMore stops here once the last page has
	 * loaded.
	 */
	private String minyear="";//服务器返回来可以给我展示数据的最小月
	private String minmonth="";

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_wallet;
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationIcon(R.drawable.goods_return);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("我的账户");

		wallet_year_month = (ImageView) findViewById(R.id.wallet_year_month);
		rizhangdan = (TextView) findViewById(R.id.rizhangdan);
		zhouzhangdan = (TextView) findViewById(R.id.zhouzhangdan);
		yuezhangdan = (TextView) findViewById(R.id.yuezhangdan);
		rijiesuan = (TextView) findViewById(R.id.rijiesuan);
		wallet_year = (TextView) findViewById(R.id.wallet_year);
		wallet_month = (TextView) findViewById(R.id.wallet_month);
		liushuiorjiesuan = (TextView) findViewById(R.id.liushuiorjiesuan);
		list_order = (XListView) findViewById(R.id.list_my_order);
		list_jiesuan = (ListView) findViewById(R.id.list_jiesuan);

		wallet_year.getPaint().setFakeBoldText(true);
		wallet_month.getPaint().setFakeBoldText(true);

		list_order.setPullRefreshEnable(true);
		list_order.setPullLoadEnable(true);
		list_order.setAutoLoadEnable(true);
		list_order.setXListViewListener(this);

		// Both lists start empty and are filled by httpList and httpDayList, which call
		// notifyDataSetChanged on the matching adapter afterwards.
		adapter = new WalletAdapter(this);
		totalList = new ArrayList<>();
		adapter.setList(totalList);
		list_order.setAdapter(adapter);

		adapter_jiesuan = new WalletAdapter(this);
		singletotalList = new ArrayList<>();
		adapter_jiesuan.setList(singletotalList);
		list_jiesuan.setAdapter(adapter_jiesuan);


		// The lists stay empty until the year/month reply arrives and initYearMonth fills in nian
		// and yue.
		httpYearMonth();
		setonclick();
	}

	private void httpCmbPay()
	{
		Network.getObserveHttps().getCmbpayAccount()
				.compose(applySchedulers(""))
				.subscribe(this::onCmbPayAccount, MyWalletActivity::onCmbPayError);
	}

	static void onCmbPayError(Throwable e) {
        ViewUtils.showToast("请求失败");
    }

	void onCmbPayAccount(CmbpayAccount ca) {
        if (TextDateUtils.isSuccessCode(ca.getOp_flag(), ca.getInfo())) {
			if (TextDateUtils.isBlank(ca.getData().getAccount())) {
				startActivity(new Intent(this, WithdrawalsActivity.class));
			} else {
				Intent intent = new Intent(this, AccountBalActivity.class);
				intent.putExtra("cmbaccount", ca.getData());
				startActivity(intent);
			}
		}
	}

	void onWalletYearMonthClick(View view) {
		showTime();
	}

	void onBackClick(View view) {
		this.finish();
	}

	void onDayLogClick(View view) {
		Intent intent = new Intent(this, ThreeTimeLogActivity.class);
		intent.putExtra("type", "day");
		startActivity(intent);
	}

	void onWeekLogClick(View view) {
		Intent intent = new Intent(this, ThreeTimeLogActivity.class);
		intent.putExtra("type", "week");
		startActivity(intent);
	}

	void onMonthLogClick(View view) {
		Intent intent = new Intent(this, ThreeTimeLogActivity.class);
		intent.putExtra("type", "month");
		startActivity(intent);
	}

	void onSwitchListClick(View view) {
		// Exactly one list is visible at a time. rijiesuan names the list the next click will
		// show, and liushuiorjiesuan names the one on screen.
		if (list_jiesuan.getVisibility() == View.GONE) {
			list_jiesuan.setVisibility(View.VISIBLE);
			list_order.setVisibility(View.GONE);
			rijiesuan.setText("月流水");
			liushuiorjiesuan.setText("结算账款");
		} else {
			list_jiesuan.setVisibility(View.GONE);
			list_order.setVisibility(View.VISIBLE);
			rijiesuan.setText("结算账款");
			liushuiorjiesuan.setText("月流水");
		}
	}

	private void setonclick() {

		wallet_year_month.setOnClickListener(this::onWalletYearMonthClick);

		toolbar.setNavigationOnClickListener(this::onBackClick);
		rizhangdan.setOnClickListener(this::onDayLogClick);
		zhouzhangdan.setOnClickListener(this::onWeekLogClick);
		yuezhangdan.setOnClickListener(this::onMonthLogClick);
		rijiesuan.setOnClickListener(this::onSwitchListClick);
	}

	@Override
	public void onRefresh() {
		AppLog.i(TAG, "startyear"+startyear);
		// Padding comes first so yue is in two-digit form before it is compared with startmonth
		// and incremented.
		if (yue.length() == 1) {
			yue = "0" + yue;
		}

		// At the start month a refresh only reloads page 1 of the same month. Otherwise it moves
		// one month forward, e.g. 2016/12 becomes 2017/1, which is padded to 01 below.
		if (nian.equals(startyear) && yue.equals(startmonth)) { // 起始显示的年和月
			pager = 1; // 保持在第一页

		} else {
			pager = 1;
			if ("12".equals(yue)) {
				nian = "" + (Integer.parseInt(nian) + 1);
				yue = "1";
			} else {
				yue = "" + (Integer.parseInt(yue) + 1);
			}
		}
		if (yue.length() == 1) {
			yue = "0" + yue;
		}
		wallet_year.setText(nian + "年");
		wallet_month.setText(yue + "月");

		// After a refresh the cash-flow list is replaced (REFRESH) and the settlement list
		// reloaded for the month now shown.
		httpList(LoadStatus.REFRESH);
		httpDayList();
	}

	@Override
	public void onLoadMore() {

		if (yue.length() == 1) {
			yue = "0" + yue;
		}
		// At the earliest month the server allows, once its last page has loaded, only the loading
		// indicators are stopped.
		if (nian.equals(minyear) && yue.equals(minmonth) && pager >= totalpager) { // 起始流水和结算账款最小的年和月
			onLoad();
		} else {
			// Within a month the next page is appended. Past the last page the month steps back
			// and its page 1 replaces the list, e.g. page 3 of 3 in 2017/01 gives 2016/12, page 1.
			if (pager < totalpager) { // 如果加载的页码小于总页数，则加载后页码+1
				pager++;
				httpList(LoadStatus.LOADMORE);
			} else {
				pager = 1;// 页码设置为1；
				if (!"01".equals(yue)) { // 如果月不是1，那么减一
					yue = "" + (Integer.parseInt(yue) - 1);
				} else { // 否则年减1，月为12
					nian = "" + (Integer.parseInt(nian) - 1);
					yue = "12";
				}
				httpList(LoadStatus.REFRESH);
				httpDayList();
			}
			// Decrementing "10" gives "9", so the month is padded again before it is shown and
			// compared on the next call.
			if (yue.length() == 1) {
				yue = "0" + yue;
			}
			wallet_year.setText(nian + "年");
			wallet_month.setText(yue + "月");

			AppLog.i(TAG, "load more");

		}
	}

	/**
	 * Stops both XListView indicators. Every response path of httpList and of the year/month
	 * request ends with this call.
	 */
	private void onLoad() {
		list_order.stopRefresh();
		list_order.stopLoadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/** 初始化年月数据 */
	protected void initYearMonth(ZhangBenBean json) {
		// On success the reply sets both the current and the start month, and firstYear/firstMonth
		// become the lower bound for onLoadMore.
		if ("success".equals(json.op_flag)) {
			// 年份最多显示到2017，2017年及以后月份最多显示到11
			if (Integer.valueOf(json.obj.year)>=2017) {
				// Any later year is pulled back to 2017/11, e.g. 2018/03 shows as 2017年11月, while
				// 2017/05 is kept.
				if (Integer.valueOf(json.obj.year)>2017 || Integer.valueOf(json.obj.month)>=11) {
					json.obj.month = "11";
				}
				json.obj.year = "2017";
			}
			wallet_year.setText(json.obj.year + "年");
			wallet_month.setText(json.obj.month + "月");
			listNianYue = json.list;
			// listNianYue is assigned only here, so showTime opens nothing until this reply has
			// succeeded. The year list, and the month values of its first entry after reversal,
			// are reversed in place.
			Collections.reverse(listNianYue);
			nian = json.obj.year;
			startyear = json.obj.year;

			minyear = json.obj.firstYear;

			yue = json.obj.month;
			startmonth = json.obj.month;

			minmonth = json.obj.firstMonth;

			Collections.reverse(listNianYue.get(0).monthValues);
			httpList(LoadStatus.REFRESH);
			httpDayList();
		} else {
			showShortToast("获取数据失败");
		}
	}

	/**
	 * 获取年月
	 */
	private void httpYearMonth() {

		Network.getObserve().yearinfo().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ZhangBenBean>() {
					@Override
					public void onError(Throwable e) {
						// A failed year/month request leaves nian and yue empty and neither list
						// loaded; only the indicators are stopped.
						onLoad();
						ViewUtils.showToast("服务器连接失败");
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ZhangBenBean mtd) {
						initYearMonth(mtd);
						onLoad();
					}
				});
	}

	/**
	 * 解析结算账款数据
	 */
	private void parseDayList(String s) {
		WalletOrder walletOrder = JSON.parseObject(s, WalletOrder.class);
		if ("success".equals(walletOrder.getOp_flag())) {
			singletotalList.clear();
			ArrayList<WalletOrderList> list = walletOrder.getCashFlowList();
			if (list==null||list.size()==0) {
				WalletOrderList walletOrderList = new WalletOrderList();
				walletOrderList.setNodata("nodata");
				singletotalList.add(walletOrderList);
			} else {
				singletotalList.addAll(list);
			}
			adapter_jiesuan.notifyDataSetChanged();
		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 获取结算账款数据
	 * 
	 */
	protected void httpDayList() {
		// The request body is this map as JSON: year and month, plus a fixed type of "month" and a
		// fixed detail filter.
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("type", "month");// 这个传递月
		hashMap.put("year", nian);
		hashMap.put("month", yue);
		hashMap.put("detail", "25,22");

		String json = new Gson().toJson(hashMap);

		Network.getObserve().walletorder(json)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WalletOrder>() {
					@Override
					public void onError(Throwable e) {
						Toast.makeText(MyWalletActivity.this, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(WalletOrder walletOrder) {
						// On success the settlement list is always cleared first. A missing or
						// empty result becomes a single entry marked with setNodata rather than an
						// empty list.
						if ("success".equals(walletOrder.getOp_flag())) {
							singletotalList.clear();
							ArrayList<WalletOrderList> list = walletOrder.getCashFlowList();
							if (list==null||list.size()==0) {
								WalletOrderList walletOrderList = new WalletOrderList();
								walletOrderList.setNodata("nodata");
								singletotalList.add(walletOrderList);
							} else {
								singletotalList.addAll(list);
							}
							adapter_jiesuan.notifyDataSetChanged();
						} else {
							Toast.makeText(MyWalletActivity.this, "网络连接失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * 获取月流水数据
	 */
	private void httpList(final LoadStatus status) {
		// Sends year, month and page as JSON. The status decides whether a successful reply
		// replaces the cash-flow list (REFRESH) or is appended to it (LOADMORE).
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("year", nian);
		hashMap.put("month", yue);
		hashMap.put("currentPage", "" + pager);

		String json = new Gson().toJson(hashMap);

		Network.getObserve().book_list(json).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WalletOrder>() {

					@Override
					public void onNext(WalletOrder walletOrder) {
						if ("success".equals(walletOrder.getOp_flag())) {
							// totalpager is updated from every successful reply, so page bounds
							// follow the month just requested.
							totalpager = Integer.parseInt(walletOrder.getTotalPage());
							if (status == LoadStatus.REFRESH) {
								totalList.clear();
							}
							ArrayList<WalletOrderList> list = walletOrder
									.getCashFlowList();

							totalList.addAll(list); // 添加更多的数据
							adapter.notifyDataSetChanged();
						}else {
							Toast.makeText(MyWalletActivity.this, "网络连接失败",
									Toast.LENGTH_SHORT).show();
							// Undoing the increment made in onLoadMore makes the next load-more
							// ask for the same page again.
							if (status == LoadStatus.LOADMORE) {
								pager--;
							}
						}
						onLoad();
					}

					@Override
					public void onError(Throwable e) {
							onLoad();
						Toast.makeText(MyWalletActivity.this, "网络访问失败",
									Toast.LENGTH_SHORT).show();
						// Same rollback as for a non-success reply, done after the indicators are
						// stopped.
						if (status == LoadStatus.LOADMORE) {
							pager--;
						}

					}

					@Override
					public void onCompleted() {

					}
				});
	}

	/**
	 * 弹出时间窗口
	 */
	protected void showTime() {

		// Does nothing until initYearMonth has stored a non-empty year list.
		if (listNianYue!=null && listNianYue.size() > 0) {
			View wea = new View(this);
			ColorDrawable dw = new ColorDrawable(0x88000000);
			wea.setBackground(dw);
			SelectTimePopup selectTimePopup = new SelectTimePopup(this, listNianYue, wea);
			selectTimePopup.show(wallet_year.getRootView());
			selectTimePopup.setListener(new SelectTimePopup.SelectOkListener() {
				@Override
				public void selectOk(String year, String month) {
					// Popup values carry a one-character suffix that substring strips: "2016年"
					// gives year 2016, and "9月" is padded to "09月", so yue becomes "09". From 2017
					// on, a month above 11 only shows a toast and keeps the current month.
					if (Integer.valueOf(year.substring(0, year.length()-1))>=2017){
						if (Integer.valueOf(month.substring(0, month.length()-1))>11){
							ViewUtils.showToast("查询2017年11月以后数据，请回到新版对账页面");
						}else{
							wallet_year.setText(year);
							if (month.length()<3){
								month = "0"+month;
							}
							wallet_month.setText(month);
							nian = year.substring(0,4);
							yue = month.substring(0,month.length()-1);
							if (yue.length() == 1) {
								yue = "0" + yue;
							}
							// Both lists are reloaded for the chosen month, and the cash-flow list
							// is replaced rather than appended to.
							httpList(LoadStatus.REFRESH);
							httpDayList();
						}
					}else {
						// Years before 2017 take the same steps with no month limit.
						wallet_year.setText(year);
						if (month.length()<3){
							month = "0"+month;
						}
						wallet_month.setText(month);
						nian = year.substring(0,4);
						yue = month.substring(0,month.length()-1);
						if (yue.length() == 1) {
							yue = "0" + yue;
						}
						httpList(LoadStatus.REFRESH);
						httpDayList();
					}
				}
			});
		}
	}

}
