/*
 * RxJava Action1 bound to one ApplyAddSkuActivity: it casts each emitted value to SkuUnitsBean and
 * passes it to onSkuUnitsLoaded, so a value of any other type throws ClassCastException.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.SkuUnitsBean;

import rx.functions.Action1;

final class ApplySkuUnitsAction implements Action1 {
  private final ApplyAddSkuActivity activity;

  private ApplySkuUnitsAction(ApplyAddSkuActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ApplyAddSkuActivity activity) {
    return new ApplySkuUnitsAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.onSkuUnitsLoaded((SkuUnitsBean) value);
  }
}
