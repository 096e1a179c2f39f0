/*
 * RxJava Action1 that, for each emitted SkuUnitsBean, calls ApplyAddSkuActivity.onImageUploaded
 * with the pageIndex and keyWord captured at creation.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.SkuUnitsBean;

import rx.functions.Action1;

final class ApplySkuImageUploadedAction implements Action1 {
  private final ApplyAddSkuActivity activity;
  private final int pageIndex;
  private final String keyWord;

  private ApplySkuImageUploadedAction(ApplyAddSkuActivity activity, int pageIndex, String keyWord) {
    this.activity = activity;
    this.pageIndex = pageIndex;
    this.keyWord = keyWord;
  }

  public static Action1 create(ApplyAddSkuActivity activity, int pageIndex, String keyWord) {
    return new ApplySkuImageUploadedAction(activity, pageIndex, keyWord);
  }

  @Override
  public void call(Object value) {
    // The value is cast to SkuUnitsBean: null passes through, and any other type throws
    // ClassCastException.
    activity.onImageUploaded(pageIndex, keyWord, (SkuUnitsBean) value);
  }
}
