/*
 * Error handler that ignores the Throwable's content and shows the same fixed toast text every
 * time.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class ApplicationRecordDetailsErrorAction implements Action1<Throwable> {
  /**
   * The action holds no state, so create returns this one shared instance on every call.
   */
  private static final ApplicationRecordDetailsErrorAction instance = new ApplicationRecordDetailsErrorAction();

  private ApplicationRecordDetailsErrorAction() {
  }

  public static Action1<Throwable> create() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    ViewUtils.showToast("服务器连接失败");
  }
}
