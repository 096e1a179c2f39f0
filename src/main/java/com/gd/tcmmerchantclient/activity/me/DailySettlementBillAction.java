package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.BillListBean;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each emitted BillListBean, together with the activity, to access$5500; any item of
 * another type fails the cast.
 */
final class DailySettlementBillAction implements rx.b.b {
	private final DailySettlementActivity activity;

	private DailySettlementBillAction(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b lambdaFactory$(DailySettlementActivity activity) {
		return  (new DailySettlementBillAction(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object bean) {
        DailySettlementActivity.access$5500(this.activity, (BillListBean) bean);
    }
}
