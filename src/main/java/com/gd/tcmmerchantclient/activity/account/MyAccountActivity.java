/*
 * Hosts one cash-flow detail fragment, chosen by CashFlowFragmentFactory from the order id and
 * detail type in the intent, and titles the toolbar by that detail type. initViews reads both
 * extras and installs the fragment in fl_account1, and initEvents then maps the stored detailType
 * to a title.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.fragment.cashflowlog.CashFlowFragmentFactory;

public class MyAccountActivity extends BaseActivity {

	private String detailType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_myaccount;
	}

	@Override
	protected void initEvents() {
		// detailType is assigned in initViews, so that must run first, since a null string in a
		// switch throws. Any code not listed here makes no initToolbar call, so the toolbar keeps
		// no title.
		switch (detailType) {
		case "1":
			initToolbar("订单收入");
			break;
		case "2":
		case "3":
		case "4":
		case "5":
		case "6":
		case "7":
		case "8":
		case "9":
		case "0":
		case "501":
		case "204":
		case "205":
		case "206":
		case "207":
		case "208":
		case "210":
		case "209":
			initToolbar("平台奖励");
			break;
		case "28":
		case "23":
		case "24":
		case "26":
		case "27":
		case "29":
		case "40":
			initToolbar("平台扣款");
			break;
		case "21":
			initToolbar("提现款");
			break;
		case "22":
			initToolbar("周结算账款");
			break;
		case "25":
			initToolbar("日结算账款");
			break;
		case "110":
			initToolbar("配送费收入");
			break;
		case "111":
			initToolbar("转单收入");
			break;
		case "2011":
			initToolbar("转单支出");
			break;
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		String orderId = getIntent().getStringExtra("order_Id");
		detailType = getIntent().getStringExtra("detail_type");

		CashFlowFragmentFactory factory = new CashFlowFragmentFactory();
		Fragment fragment = factory.creatFragment(orderId,detailType);

		getSupportFragmentManager().beginTransaction()
		.replace(R.id.fl_account1, fragment).commit();
	}

}
