/*
 * RxJava Action1 that passes each emitted Integer to ApplyAddSkuActivity.showPhotoPicker.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class ApplySkuPhotoPickerAction implements Action1 {
  private final ApplyAddSkuActivity activity;

  private ApplySkuPhotoPickerAction(ApplyAddSkuActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ApplyAddSkuActivity activity) {
    return new ApplySkuPhotoPickerAction(activity);
  }

  @Override
  public void call(Object value) {
    // An item that is not an Integer throws ClassCastException here.
    activity.showPhotoPicker((Integer) value);
  }
}
