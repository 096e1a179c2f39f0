package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.BillListBean;


/**
 * Forwards each emitted BillListBean to the activity's showBills; any item of another type
 * fails the cast.
 */
final class DailySettlementBillAction implements rx.functions.Action1 {
	private final DailySettlementActivity activity;

	private DailySettlementBillAction(DailySettlementActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(DailySettlementActivity activity) {
		return  (new DailySettlementBillAction(activity));
	}

	@Override
	public void call(Object bean) {
        this.activity.showBills((BillListBean) bean);
    }
}
