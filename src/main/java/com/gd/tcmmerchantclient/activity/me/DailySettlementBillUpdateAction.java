package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.BillListBean;


/**
 * Forwards each emitted BillListBean, together with the activity, to access$5900, a different
 * handler from the one DailySettlementBillAction calls (access$5500).
 */
final class DailySettlementBillUpdateAction implements rx.functions.Action1 {
	private final DailySettlementActivity activity;

	private DailySettlementBillUpdateAction(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 lambdaFactory$(DailySettlementActivity activity) {
		return  (new DailySettlementBillUpdateAction(activity));
	}

	@Override
	public void call(Object bean) {
        DailySettlementActivity.access$5900(this.activity, (BillListBean) bean);
    }
}
