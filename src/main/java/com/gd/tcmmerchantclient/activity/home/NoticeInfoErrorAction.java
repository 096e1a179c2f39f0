/*
 * Error callback that toasts the Throwable's own message, so the text shown depends entirely on
 * the exception raised.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class NoticeInfoErrorAction implements Action1<Throwable> {
  /**
   * The action is stateless, so create returns this one instance on every call.
   */
  private static final NoticeInfoErrorAction instance = new NoticeInfoErrorAction();

  private NoticeInfoErrorAction() {
  }

  public static Action1<Throwable> create() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    ViewUtils.showToast(throwable.getMessage());
  }
}
