/*
 * Hands each AcceptOrderList emitted by an RxJava stream to the captured StopBusiness's
 * showVerifyDialog, so the dialog is shown from the loaded order list. Each create call builds one
 * new action.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class StopBusinessOrderListAction implements Action1<AcceptOrderList> {
  private final StopBusiness business;

  private StopBusinessOrderListAction(StopBusiness business) {
    this.business = business;
  }

  public static Action1<AcceptOrderList> create(StopBusiness business) {
    return new StopBusinessOrderListAction(business);
  }

  @Override
  public void call(AcceptOrderList dataBean) {
    business.showVerifyDialog(dataBean);
  }
}
