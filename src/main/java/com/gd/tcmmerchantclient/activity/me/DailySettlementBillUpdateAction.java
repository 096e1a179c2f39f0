package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.BillListBean;


/**
 * Forwards each emitted BillListBean to the activity's showBills, the same handler that
 * DailySettlementBillAction calls.
 */
final class DailySettlementBillUpdateAction implements rx.functions.Action1 {
	private final DailySettlementActivity activity;

	private DailySettlementBillUpdateAction(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(DailySettlementActivity activity) {
		return  (new DailySettlementBillUpdateAction(activity));
	}

	@Override
	public void call(Object bean) {
        this.activity.showBills((BillListBean) bean);
    }
}
