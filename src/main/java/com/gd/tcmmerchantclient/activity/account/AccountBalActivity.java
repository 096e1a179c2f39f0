/*
 * Shows the bank card account passed in by the launching intent and lets the user open
 * WithdrawalsActivity to change it. The account object travels both ways under the "cmbaccount"
 * extra: it is passed forward on the button click, and a return with result code 200 replaces it
 * and redraws the label.
 */
package com.gd.tcmmerchantclient.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.CmbpayAccount;

public class AccountBalActivity extends BaseActivity {

	private Toolbar toolbar;

	private TextView	accountTextView;

	private Button 	okButton;

	/**
	 * Set from the intent in initViews and replaced in onActivityResult; this is the object
	 * forwarded to WithdrawalsActivity.
	 */
	private CmbpayAccount.DataBean cmbAccount;

	void onBackClick(View view) {
		this.finish();
	}

	void onWithdrawClick(View view)
	{
		Intent intent = new Intent(this,WithdrawalsActivity.class);
		intent.putExtra("cmbaccount",cmbAccount);
		startActivityForResult(intent,1);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_accout_balance;
	}

	@Override
	protected void initEvents() {
		toolbar.setNavigationOnClickListener(this::onBackClick);
 		okButton.setOnClickListener(this::onWithdrawClick);

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationIcon(R.drawable.goods_return);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("招商银行卡号");
		// The launching intent must carry this extra, because getAccount is called on it two lines
		// below with no null check.
		cmbAccount = (CmbpayAccount.DataBean) getIntent ().getSerializableExtra("cmbaccount");
		accountTextView = (TextView) findViewById(R.id.tv_alipyaccount);
		accountTextView.setText("招行银行卡号："+cmbAccount.getAccount());
		okButton = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 200 updates the display; any other result, including a cancelled return, keeps
		// the current account.
		if(resultCode == 200)
		{
			cmbAccount = (CmbpayAccount.DataBean) data.getSerializableExtra("cmbaccount");
			accountTextView.setText("招行银行卡号："+cmbAccount.getAccount());
		}
	}
}
