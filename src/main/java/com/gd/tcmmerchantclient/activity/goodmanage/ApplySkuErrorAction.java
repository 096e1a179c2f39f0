/*
 * Stateless RxJava Action1 shared as one instance: it casts the value it gets to Throwable and
 * hands it to ApplyAddSkuActivity.onPhotoPickerError.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class ApplySkuErrorAction implements Action1 {
  private static final ApplySkuErrorAction INSTANCE = new ApplySkuErrorAction();

  private ApplySkuErrorAction() {
  }

  public static Action1 lambdaFactory$() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg0) {
    ApplyAddSkuActivity.onPhotoPickerError((Throwable) arg0);
  }
}
