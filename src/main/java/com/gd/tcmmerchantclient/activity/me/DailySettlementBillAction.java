package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.BillListBean;


/**
 * Forwards each emitted BillListBean, together with the activity, to access$5500; any item of
 * another type fails the cast.
 */
final class DailySettlementBillAction implements rx.functions.Action1 {
	private final DailySettlementActivity activity;

	private DailySettlementBillAction(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 lambdaFactory$(DailySettlementActivity activity) {
		return  (new DailySettlementBillAction(activity));
	}

	@Override
	public void call(Object bean) {
        DailySettlementActivity.access$5500(this.activity, (BillListBean) bean);
    }
}
