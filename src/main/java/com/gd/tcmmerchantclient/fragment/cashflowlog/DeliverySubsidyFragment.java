/*
 * Shows either a delivery subsidy or one of five KPI delivery rewards for a log item, chosen by
 * detailType. initData sends the id and detail type as JSON through switchSchedulers.
 * onRewardLoaded keeps the response object, fills the amounts, then calls showSubsidyByType for
 * the type-specific labels. openSubsidyDetail, wired to clickLayout in initEvent, uses the kept
 * object to open SubsidyAndAwardActivity for that reward time.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.SubsidyAndAwardActivity;
import com.gd.tcmmerchantclient.entity.FiveRewardsBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 配送补贴
 */
public class DeliverySubsidyFragment extends BaseFragment {
	private TextView awardTypeText;
	private TextView awardMoneyText;
	private TextView totalMoneyText;
	private TextView safeLevelText;
	private TextView safeMoneyText;
	private TextView ordinaryText;
	private TextView redLineText;
	private TextView spotCheckText;
	private LinearLayout clickLayout;
	private LinearLayout goneLayout;
	private String itemId;
	private String detailType;
	/**
	 * Null until a successful response. openSubsidyDetail checks it, and showSubsidyByType reads
	 * it.
	 */
	private FiveRewardsBean.ObjBean rewardObj;
	private TextView timeText;
	private TextView typeText;

	/**
	 * Matches exact strings. "210" hides goneLayout and labels the screen a subsidy. "204" to
	 * "208" each set their own KPI label, a level from kpiFlag and an amount from kpiMoney shown
	 * in red through Html.fromHtml. Any other value changes nothing here. Must run after rewardObj
	 * is set, because the KPI branches read it.
	 */
	private void showSubsidyByType() {
		switch (detailType) {
		case "210":// 配送补贴
			goneLayout.setVisibility(View.GONE);
			awardTypeText.setText("配送补贴");
			break;
		case "204":// kpi
			awardTypeText.setText("配送奖励-新鲜");
			typeText.setText("新鲜评定");
			safeLevelText.setText("配送奖励新鲜-评定："+rewardObj.kpiFlag);
			safeMoneyText.setText(Html.fromHtml("新鲜评定奖励：<font color=\"#FF0033\">+¥"+rewardObj.kpiMoney+"</font>"));
			break;
		case "205":
		 	awardTypeText.setText("配送奖励-便捷");
			typeText.setText("便捷评定");
			safeLevelText.setText("配送奖励便捷-评定："+rewardObj.kpiFlag);
			safeMoneyText.setText(Html.fromHtml("便捷评定奖励：<font color=\"#FF0033\">+¥"+rewardObj.kpiMoney+"</font>"));
			break;
		case "206": 
			awardTypeText.setText("配送奖励-服务");
			typeText.setText("服务评定");
			safeLevelText.setText("配送奖励服务-评定："+rewardObj.kpiFlag);
			safeMoneyText.setText(Html.fromHtml("服务评定奖励：<font color=\"#FF0033\">+¥"+rewardObj.kpiMoney+"</font>"));
			break;
		case "207":
			awardTypeText.setText("配送奖励-实惠");
			typeText.setText("实惠评定");
			safeLevelText.setText("配送奖励实惠-评定："+rewardObj.kpiFlag);
			safeMoneyText.setText(Html.fromHtml("实惠评定奖励：<font color=\"#FF0033\">+¥"+rewardObj.kpiMoney+"</font>"));
			break;
		case "208":
			awardTypeText.setText("配送奖励-安全");
			typeText.setText("安全评定");
			safeLevelText.setText("配送奖励安全-评定："+rewardObj.kpiFlag);
			safeMoneyText.setText(Html.fromHtml("安全评定奖励：<font color=\"#FF0033\">+¥"+rewardObj.kpiMoney+"</font>"));
			break;
		}
	}

	/**
	 * The keys "id" and "detail_type" must match those read in initView.
	 */
	public static DeliverySubsidyFragment newInstance(String itemId,
			String detailType) {
		Bundle bundle = new Bundle();
		bundle.putString("id", itemId);
		bundle.putString("detail_type", detailType);
		DeliverySubsidyFragment fragment = new DeliverySubsidyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Ignores clicks until a reward has loaded. The next screen gets the reward time and a type of
	 * "210" for the subsidy, or "2" for every other type, so 204 through 208 all map to "2".
	 */
	void openSubsidyDetail(View v) {
		if (rewardObj != null) {
			Intent intent = new Intent(activity, SubsidyAndAwardActivity.class);
			intent.putExtra("time", rewardObj.addTime);
			if ("210".equals(detailType)) {
				intent.putExtra("detailType", "210");
			} else {
				intent.putExtra("detailType", "2");
			}
			startActivity(intent);

		}
	}

	void onRewardLoaded(FiveRewardsBean b) {
		// The success test is delegated to TextDateUtils.isSuccessCode with op_flag and info. On
		// failure nothing is stored, so clicks stay ignored.
		if (TextDateUtils.isSuccessCode(b.op_flag, b.info)) {
			rewardObj = b.obj;
			awardMoneyText.setText("+" + rewardObj.incomeMoney);
			timeText.setText("奖励时间：" + rewardObj.addTime);
			// For "210", the total line is the income amount in red. For any other type, it shows
			// the full-compliance reward plus the counts of general, red-line and spot-check
			// complaints.
			if ("210".equals(detailType)) {
				totalMoneyText.setText(Html
						.fromHtml("总配送补贴：<font color=\"#FF0033\">+¥"
								+ rewardObj.incomeMoney + "</font>"));
			} else {
				totalMoneyText.setText("全部达标应得配送奖励：¥"+rewardObj.rewardMoney);
				ordinaryText.setText("一般投诉：" + rewardObj.general + "次");
				redLineText.setText("红线投诉：" + rewardObj.redLine + "次");
				spotCheckText.setText("抽检不合格：" + rewardObj.inspection + "次");
			}
			// Called last because it reads rewardObj, which is assigned just above.
			showSubsidyByType();

		}
	}

	@Override
	public void initData() {
		super.initData();
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("id", itemId);
		// 210表示配送补贴
		dataMap.put("detailType", detailType);
		String data = new Gson().toJson(dataMap);
		// switchSchedulers comes from BaseFragment. The error lambda shows a network-failure toast
		// and stores nothing, so rewardObj stays null.
		Network.getObserve().FiveRewardLog(data).compose(switchSchedulers())
				.subscribe(b -> onRewardLoaded(b),
						e -> ViewUtils.showToast("网络连接失败"));
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// clickLayout is bound in initView, which must have run before this registration.
		clickLayout.setOnClickListener(this::openSubsidyDetail);
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			detailType = bundle.getString("detail_type");
			itemId = bundle.getString("id");
		}
		// Inflated against the container without attaching it, so the root's layout attributes are
		// resolved against that parent.
		View view = inflater.inflate(R.layout.fragment_delivery_subsidy,
				container, false);

		awardTypeText = (TextView) view.findViewById(R.id.award_type);
		awardMoneyText = (TextView) view.findViewById(R.id.award_money);
		totalMoneyText = (TextView) view.findViewById(R.id.tv_allmoney);
		safeLevelText = (TextView) view.findViewById(R.id.tv_safelevel);
		safeMoneyText = (TextView) view.findViewById(R.id.tv_safemoney);
		ordinaryText = (TextView) view.findViewById(R.id.tv_ordinary);
		redLineText = (TextView) view.findViewById(R.id.tv_redline);
		spotCheckText = (TextView) view.findViewById(R.id.tv_spot_check);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		typeText = (TextView) view.findViewById(R.id.tv_type);

		clickLayout = (LinearLayout) view.findViewById(R.id.ll_gotwo);
		// goneLayout is hidden only for the "210" subsidy type, in showSubsidyByType.
		goneLayout = (LinearLayout) view.findViewById(R.id.ll_gone);
		return view;
	}
}
