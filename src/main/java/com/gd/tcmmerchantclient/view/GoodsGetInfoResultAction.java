/*
 * RxJava result action that casts each emitted value to GetGoodsBean and passes it to the owning
 * GoodsGetInfoView's handleTakeOrderResult.
 */
package com.gd.tcmmerchantclient.view;

import com.gd.tcmmerchantclient.entity.GetGoodsBean;

import rx.functions.Action1;

final class GoodsGetInfoResultAction implements Action1 {
  private final GoodsGetInfoView owner;

  private GoodsGetInfoResultAction(GoodsGetInfoView owner) {
    this.owner = owner;
  }

  public static Action1 create(GoodsGetInfoView owner) {
    return new GoodsGetInfoResultAction(owner);
  }

  /**
   * A value of any other type makes the cast throw ClassCastException, while null passes the cast
   * unchanged.
   */
  @Override public void call(Object value) {
    owner.handleTakeOrderResult((GetGoodsBean) value);
  }
}
