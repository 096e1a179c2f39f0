/*
 * Stateless RxJava Action1 shared as one instance: it ignores the value it receives and shows a
 * fixed toast asking the user to retry.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class ApplySkuErrorHandler implements Action1 {
  private static final ApplySkuErrorHandler INSTANCE = new ApplySkuErrorHandler();

  private ApplySkuErrorHandler() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg0) {
    ViewUtils.showToast("系统异常，请重试");
  }
}
