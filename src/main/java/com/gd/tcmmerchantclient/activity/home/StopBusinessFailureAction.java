/*
 * Failure callback that discards the Throwable and shows the same fixed toast text every time.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class StopBusinessFailureAction implements Action1<Throwable> {
  /**
   * Nothing is captured, so create returns this single shared instance on every call.
   */
  private static final StopBusinessFailureAction instance = new StopBusinessFailureAction();

  private StopBusinessFailureAction() {
  }

  public static Action1<Throwable> create() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    ViewUtils.showToast("服务器连接失败");
  }
}
