/*
 * Shared RxJava error action that ignores the value it receives and shows a fixed failure toast.
 */
package com.gd.tcmmerchantclient.view;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class GoodsGetInfoErrorAction implements Action1 {
  /**
   * A single stateless instance is returned to every caller of create.
   */
  private static final GoodsGetInfoErrorAction INSTANCE = new GoodsGetInfoErrorAction();

  private GoodsGetInfoErrorAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ViewUtils.showToast("服务器连接失败");
  }
}
